package com.calvedex.squad.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the learn tests: the hub entries and finding shown views by their text. */
final class LearnScreens {
    /**
     * Only static helpers; never instantiated.
     */
    private LearnScreens() {
    }

    /** Clicks the button with this title in the button row with id rowId (the home hub is R.id.llSections). */
    static void clickEntry(MainActivity main, int rowId, String title) {
        // The row may not exist yet, and the cast below needs it.
        AppTestSupport.waitFor(() -> main.findViewById(rowId) != null);
        ViewGroup row = (ViewGroup) main.findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // Only direct children that are Buttons with exactly this title count; nested views
            // are not searched.
            if (child instanceof Button && title.equals(((Button) child).getText().toString())) {
                child.performClick();
                // Runs the work the click posted, so the next screen is in place on return.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test, naming the missing title.
        throw new AssertionError("no entry " + title);
    }

    /** Taps the home hub's LEARN entry, then the Learn hub's entry with id entryId. */
    static void openLearn(MainActivity main, int entryId) {
        clickEntry(main, R.id.llSections, "LEARN");
        AppTestSupport.waitFor(() -> main.findViewById(entryId) != null);
        main.findViewById(entryId).performClick();
        // Runs the work the entry's click posted before the caller looks for the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first view under root (itself included) that is a TextView showing exactly text; null when none. */
    static TextView withText(View root, String text) {
        // Searches depth first, checking each view before its children, so a match nearer the top
        // wins.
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

    /** The row of the list with id listId that shows text; null while there is none. */
    static View row(MainActivity main, int listId, String text) {
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        if (list == null) return null;
        // Without a measure and layout the list may have no child rows, or stale ones. Rows past
        // 10000 px down are not laid out and can never be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows the list has laid out as children are searched, not every adapter item.
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Waits until the list with id listId shows a row with text, and returns that row. */
    static View waitForRow(MainActivity main, int listId, String text) {
        AppTestSupport.waitFor(() -> row(main, listId, text) != null);
        // Looks the row up again after the wait, so the caller gets the row as now laid out.
        return row(main, listId, text);
    }
}
