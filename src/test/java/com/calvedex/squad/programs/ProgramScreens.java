package com.calvedex.squad.programs;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** What the program tests share: a store without the member's program data, the shown screen, and views by their text. */
final class ProgramScreens {
    private ProgramScreens() {
    }

    /** Forgets the member's setup step, plan, personal sessions, week sessions and program choices. */
    static void resetStore() {
        StubServer server = StubServer.start();
        // Only these lists are emptied. Other lists in the store keep what they hold from one test
        // to the next.
        for (String c : new String[]{"userProgramSteps", "squad_exercise_plans", "personal_sessions", "userWorkoutSessions",
                "programWeeks", "squad_programs", "user_flags", "train_favourites"}) {
            server.store.list(c).clear();
        }
    }

    static StubServer server() {
        return StubServer.start();
    }

    static Fragment shown(MainActivity main) {
        // Null when no page sits in container_body.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** This week's Monday, "yyyy-MM-dd", as TodayFragment passes it. */
    static String monday() {
        Calendar c = Calendar.getInstance();
        // Weeks start on Monday here. On a Sunday the result is six days back, not the next day.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static void pref(MainActivity main, String key, String value) {
        new SharedPreference(main).write(key, "", value);
    }

    /** The first view under root whose text is exactly the given one; null when none. */
    static TextView text(View root, String text) {
        // The whole text must match, case included.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The search goes depth first in child order. When two views match, the earlier one in the
        // tree is returned.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The option row (rlDynamicMain) of an option's label on the setup pages. */
    static View row(View label) {
        // The label must be a direct child of the view that holds its rlDynamicMain row.
        return ((View) label.getParent()).findViewById(R.id.rlDynamicMain);
    }

    /** The nearest ancestor of the view that holds the given id (the row it sits in). */
    static View holder(View view, int id) {
        View v = view;
        // findViewById also matches the view itself, so a view carrying the id returns itself. The
        // id must be held by some ancestor, because the climb has no other stop.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}
