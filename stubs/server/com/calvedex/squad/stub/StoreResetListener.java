// Part of the stand-in back-end (see StubServer): a JUnit listener, registered in surefire's configuration, that names
// the running test in the system property squad.test, so that StubServer gives each test the seed.
package com.calvedex.squad.stub;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StoreResetListener extends RunListener {
    @Override
    public void testStarted(Description description) {
        System.setProperty("squad.test", description.getDisplayName());
    }
}
