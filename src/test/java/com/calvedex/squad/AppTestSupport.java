package com.calvedex.squad;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the app's start with the seeded user, and waiting for answers on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Idles the main looper until the condition holds (network answers arrive there); fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Answers are posted to the main looper, so it is idled before each check. An
            // interrupt returns at once without failing, and the flag is kept.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Lets the stand-in server answer every call in flight and the main looper take the answers, three rounds, so that
     * calls made on an answer are answered too.
     */
    public static void settle() {
        // Three rounds, so calls made on an answer, to a depth of three, are answered too.
        for (int round = 0; round < 3; round++) {
            try {
                StubServer.awaitIdle();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the launcher and signs in on LogInActivity as the given user; returns the sign-in screen. */
    public static LogInActivity signIn(String email, String password) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity, as launcher, starts LogInActivity; that intent is taken here and started
        // in turn.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogIn).performClick();
        return login;
    }

    /** The app's start with the seeded user: launcher, sign-in, then MainActivity on its first screen. */
    public static MainActivity startSignedIn() {
        // The first stored user is the one signed in.
        JsonObject user = StubServer.start().store.list("users").get(0);
        LogInActivity login = signIn(user.get("EmailAddress").getAsString(), user.get("Password").getAsString());
        // A successful sign-in shows up as LogInActivity starting the next activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
