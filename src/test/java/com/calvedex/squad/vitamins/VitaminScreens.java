package com.calvedex.squad.vitamins;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** What the vitamin tests share: the seeded vitamins back in the store, the screen as its callers open it, and its rows. */
final class VitaminScreens {
    private VitaminScreens() {
    }

    /** Puts the seeded vitamins back and forgets the doses taken, so that each test starts from the seed. */
    static void resetStore() throws IOException {
        StubServer server = StubServer.start();
        // The seed is read from a path relative to the working directory, so tests must run from
        // the module root or this throws.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/seed/vitamins.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The list is emptied before the seed goes back in, so repeated resets never leave
        // duplicate vitamins.
        server.store.list("vitamins").clear();
        for (JsonElement v : seed.getAsJsonArray("vitamins")) {
            server.store.list("vitamins").add(v.getAsJsonObject().deepCopy());
        }
        server.store.list("vitamin_task_done").clear();
    }

    static JsonObject vitamin(String name) {
        return StubServer.start().store.first("vitamins", "VitaminName", name);
    }

    /** Opens the vitamins screen as the Today dashboard does, and waits for the Today tab's list. */
    static MainActivity openVitamins() {
        MainActivity main = AppTestSupport.startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("key", "today");
        main.loadFragment(new VitaminsFragment(), "VitaminsFragment", bundle);
        // The first wait only shows that one load has drawn the row. A later load can still
        // replace the list.
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Fish Oil") != null);
        // Every load in flight has landed (a late one redraws the list), then the list is shown again.
        AppTestSupport.settle();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Fish Oil") != null);
        return main;
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @SuppressWarnings("unchecked")
    static <T> T find(MainActivity main, Class<T> type) {
        // The null check covers a manager that has no fragment list yet.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                // The first match in the manager's order wins, so with two fragments of one type
                // the later one is never returned.
                if (type.isInstance(f)) return (T) f;
            }
        }
        return null;
    }

    /** The row of the list whose name text (tvVitaminName) reads the given name; null when not shown. */
    static View row(MainActivity main, int listId, String name) {
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        if (list == null) return null;
        // Only the children laid out now are searched. A vitamin scrolled off screen gives null
        // just like one that is absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tv = (TextView) row.findViewById(R.id.tvVitaminName);
            if (tv != null && name.equals(tv.getText().toString())) return row;
        }
        return null;
    }

    /** The first view under root that shows exactly the text; null when none. */
    static View withText(View root, String text) {
        // Search is depth-first, parent before children, so an outer view wins over a nested one
        // with the same text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String today() {
        // This uses the device's default time zone, unlike taskId, which counts days in UTC.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The task id the stand-in gives a vitamin's dose on a day (yyyy-MM-dd). */
    static int taskId(int vitaminId, String day, int dose) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates are parsed in UTC so no daylight-saving hour cuts a day short in the division
        // below.
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        long days = (f.parse(day).getTime() - f.parse("2020-01-01").getTime()) / (24L * 60 * 60 * 1000);
        // Example: vitamin 7, day 2020-01-03, dose 2 gives 2 days and 700022. The dose must stay
        // 0–9 and the day count under 10000, or the fields run into each other.
        return vitaminId * 100000 + (int) days * 10 + dose;
    }

    /** The hours of the day at which the local alarms of a vitamin (by id) are set, in order. */
    static java.util.SortedSet<Integer> alarmHours(MainActivity main, int vitaminId) {
        // The sorted set drops repeated hours and returns them in ascending order.
        java.util.SortedSet<Integer> hours = new java.util.TreeSet<>();
        android.app.AlarmManager am = (android.app.AlarmManager) main.getSystemService(android.content.Context.ALARM_SERVICE);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : org.robolectric.Shadows.shadowOf(am).getScheduledAlarms()) {
            // A vitamin's alarms are told apart only by the action "<id>VITAMIN".
            if ((vitaminId + "VITAMIN").equals(org.robolectric.Shadows.shadowOf(alarm.operation).getSavedIntent().getAction())) {
                java.util.Calendar at = java.util.Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                hours.add(at.get(java.util.Calendar.HOUR_OF_DAY));
            }
        }
        return hours;
    }

    /** Whether the store holds the dose as taken. */
    static boolean done(int taskId) {
        JsonObject d = StubServer.start().store.first("vitamin_task_done", "TaskId", String.valueOf(taskId));
        // No record means not taken. A record without IsDone throws here.
        return d != null && d.get("IsDone").getAsBoolean();
    }
}
