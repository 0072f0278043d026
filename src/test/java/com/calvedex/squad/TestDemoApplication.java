package com.calvedex.squad;

import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.video.DemoApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app under test (robolectric.properties): after each test it lets the stand-in server finish the calls still in
 * flight, so that their answers land before Robolectric clears the main looper and not in the next test.
 */
public class TestDemoApplication extends DemoApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            StubServer.awaitIdle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
