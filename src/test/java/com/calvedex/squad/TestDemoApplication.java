package com.calvedex.squad;

import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.video.DemoApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app under test (robolectric.properties): after each test it lets the stand-in server finish the calls still in
 * flight, so that their answers land before Robolectric clears the main looper and not in the next test. Before each
 * test it empties FileProvider's static cache of roots, which would keep the first test's temporary folders.
 */
public class TestDemoApplication extends DemoApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        try {
            // Reads a private static field by name, so a rename in the support library makes every
            // test fail here, loudly.
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            // Runs after each test, so late answers land now and not in the next test. An
            // interrupt keeps the flag and skips the wait.
            StubServer.awaitIdle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
