// The start command (see README): starts the stand-in back-end, launches the app's launcher under Robolectric, signs
// in with the seeded user as a person would and prints what the first screen shows.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package com.calvedex.squad.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        StubServer server = StubServer.start();
        JsonObject user = server.store.list("users").get(0);
        System.out.println("Stand-in server at " + server.baseUrl());
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, intent).setup().get();
        print("Sign-in screen", login);
        ((EditText) login.findViewById(R.id.edtEmail)).setText(user.get("EmailAddress").getAsString());
        ((EditText) login.findViewById(R.id.edtPassword)).setText(user.get("Password").getAsString());
        login.findViewById(R.id.btnLogIn).performClick();
        long end = System.currentTimeMillis() + 15000;
        while ((intent = shadowOf(login).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (intent == null) {
            throw new AssertionError("sign-in did not finish");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("First screen after sign-in", main);
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        walk(activity.getWindow().getDecorView(), "  ");
    }

    private static void walk(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
            if (!text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), indent);
        }
    }
}
