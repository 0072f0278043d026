/*
 * Drives the app under Robolectric with dispatched touches only: it signs in through the login
 * screen, then opens each home section from a fresh sign-in and taps every tab that the section's
 * bar shows. After each step checkControls scans the window for clickable views that have click
 * listeners and fails if one has no size, lies off screen with no scrolling ancestor, or sits
 * under another view. tap refuses to touch a view that the same hit search finds covered.
 * touchTarget, within and name are the helpers behind both checks.
 */
package com.calvedex.squad;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app on a 360 x 740 dp phone, walked by touch from its start: sign-in, each home section and each of its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everySectionAndTabIsReachedByTouchWithItsControlsOnScreen() {
        MainActivity main = signInByTouch();
        checkControls(main, "home");
        // The section count is read once from the first home page; the same count and order are
        // expected after every new sign-in.
        int sections = ((ViewGroup) main.findViewById(R.id.llSections)).getChildCount();
        for (int i = 0; i < sections; i++) {
            // Each section after the first starts from a new sign-in, so it is opened from the
            // home page and not from the section left open before.
            if (i > 0) main = signInByTouch();
            View section = ((ViewGroup) main.findViewById(R.id.llSections)).getChildAt(i);
            String title = ((TextView) section).getText().toString();
            // Scrolls the section into view first, so tap's on-screen check measures whether it
            // can be reached, not where the page happened to be scrolled.
            section.requestRectangleOnScreen(new Rect(0, 0, section.getWidth(), section.getHeight()), true);
            tap(main, section);
            checkControls(main, title);
            ViewGroup tabs = (ViewGroup) main.findViewById(R.id.llTabView);
            // Each tap rebuilds the bar's children, so getChildAt(t) is read afresh on every pass;
            // the loop stops if a tab leaves the bar hidden.
            for (int t = 0; tabs.isShown() && t < tabs.getChildCount(); t++) {
                View tab = tabs.getChildAt(t);
                String tabTitle = title + " / " + ((TextView) tab).getText();
                tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()), true);
                tap(main, tab);
                checkControls(main, tabTitle);
                tabs = (ViewGroup) main.findViewById(R.id.llTabView);
            }
        }
    }

    /** The app's start: the launcher hands on to sign-in, where the seeded user signs in with a touch on its button. */
    private static MainActivity signInByTouch() {
        // The first stored user supplies the email and password typed below.
        JsonObject user = StubServer.start().store.list("users").get(0);
        // With no stored UserID the launcher finishes and starts LogInActivity, whose intent
        // getNextStartedActivity hands to the next activity built.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        checkControls(login, "sign-in");
        ((EditText) login.findViewById(R.id.edtEmail)).setText(user.get("EmailAddress").getAsString());
        ((EditText) login.findViewById(R.id.edtPassword)).setText(user.get("Password").getAsString());
        tap(login, login.findViewById(R.id.btnLogIn));
        // Sign-in answers asynchronously, so the login activity is polled until it has started
        // another activity.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        AppTestSupport.settle();
        return main;
    }

    /** Touches the middle of the view as a finger does, after checking that the touch lands on it. */
    private static void tap(Activity activity, View view) {
        AppTestSupport.settle();
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when no part of the view is on screen; otherwise the rect
        // holds the visible part, whose centre is what gets touched.
        assertTrue("not on screen: " + name(view), view.isShown() && view.getGlobalVisibleRect(shown));
        View target = touchTarget(activity.getWindow().getDecorView(), shown.centerX(), shown.centerY());
        // Passes when the hit lands on the view itself or on a view inside it.
        assertTrue("a touch on " + name(view) + " lands on " + name(target), within(target, view));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and with no meta keys, make a tap that
        // reaches the view's click handling.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        AppTestSupport.settle();
    }

    /** Fails on a control that is 0 px, lies off the screen outside anything that scrolls, or that a touch can't reach. */
    private static void checkControls(Activity activity, String screen) {
        AppTestSupport.settle();
        View root = activity.getWindow().getDecorView();
        List<View> controls = new ArrayList<>();
        collectControls(root, controls);
        assertTrue("no controls on " + screen, !controls.isEmpty());
        for (View control : controls) {
            String where = screen + ": " + name(control);
            if (control.getWidth() == 0 || control.getHeight() == 0) fail(where + " is 0 px");
            Rect shown = new Rect();
            // A control off screen is allowed only under a scrolling container, which can bring it
            // into view.
            if (!control.getGlobalVisibleRect(shown)) {
                if (!scrolls(control)) fail(where + " is off the screen");
                continue;
            }
            View target = touchTarget(root, shown.centerX(), shown.centerY());
            // Either direction counts: the hit may land on a clickable child inside the control or
            // on a clickable parent that holds it.
            if (!within(target, control) && !within(control, target)) fail(where + " is covered by " + name(target));
        }
    }

    private static void collectControls(View view, List<View> controls) {
        // A GONE or INVISIBLE view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views that are clickable and have a click listener count, so a clickable container
        // with no handler is not checked.
        if (view.isClickable() && view.hasOnClickListeners()) controls.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectControls(((ViewGroup) view).getChildAt(i), controls);
        }
    }

    private static boolean scrolls(View view) {
        // Climbs parent by parent until it reaches the view root, whose parent is not a View.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ViewPager) return true;
        }
        return false;
    }

    /** The view a touch at (x, y) in the window goes to: the topmost clickable one under it, as ViewGroup dispatches. */
    private static View touchTarget(View view, int x, int y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, the topmost drawn first, and the first hit is
            // returned; with no hit among them this view is returned if it is clickable, else
            // null.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = touchTarget(group.getChildAt(i), x, y);
                if (target != null) return target;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        // Also true when view is ancestor itself.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) if (v == ancestor) return true;
        return false;
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        String id = "";
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // a view that code makes has no id name
        }
        return view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
