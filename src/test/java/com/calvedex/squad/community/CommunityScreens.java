package com.calvedex.squad.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/** Shared by the community tests: the hub entries and finding shown views by their text. */
final class CommunityScreens {
    private CommunityScreens() {
    }

    /** Clicks the home hub's entry with this title. */
    static void openFromHub(MainActivity main, String title) {
        // Every child of llSections is cast to Button; any other kind of child makes this throw
        // ClassCastException.
        LinearLayout sections = (LinearLayout) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (((Button) sections.getChildAt(i)).getText().toString().equals(title)) {
                sections.getChildAt(i).performClick();
                AppTestSupport.waitFor(() -> true);
                return;
            }
        }
        // Failing with the title shows which entry was missing.
        throw new AssertionError("no hub entry " + title);
    }

    /** The first view under root (itself included) that is a TextView showing exactly text; null when none. */
    static TextView withText(View root, String text) {
        // Matches the whole text exactly, case included. The search is depth first, visiting
        // children in index order.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The rows the list with id listId shows (laid out first). */
    static int rowCount(MainActivity main, int listId) {
        RecyclerView list = layOut(main, listId);
        // A missing list counts as 0. Only laid-out children are counted, not the adapter's item
        // count.
        return list == null ? 0 : list.getChildCount();
    }

    /** The row of the list with id listId that shows text; null while there is none. */
    static View row(MainActivity main, int listId, String text) {
        RecyclerView list = layOut(main, listId);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the list's direct child, the whole row, not the TextView that matched.
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Waits until the list with id listId shows a row with text, and returns that row. */
    static View waitForRow(MainActivity main, int listId, String text) {
        // The row is looked up again because the wait keeps no result.
        AppTestSupport.waitFor(() -> row(main, listId, text) != null);
        return row(main, listId, text);
    }

    private static RecyclerView layOut(MainActivity main, int listId) {
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        if (list == null) return null;
        // Lays the list out by hand, 1080 px wide and at most 10000 px tall, so rows exist as
        // children without a drawn frame. Rows past 10000 px are never created and cannot be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        return list;
    }
}
