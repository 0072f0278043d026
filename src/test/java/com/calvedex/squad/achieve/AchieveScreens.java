package com.calvedex.squad.achieve;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/** Shared by the achieve tests: the hub entries, the shown screen and finding views by their text. */
final class AchieveScreens {
    private AchieveScreens() {
    }

    /** The fragment the activity shows. */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** From the home hub: ACHIEVE, then its entry with this title. */
    static void openFromAchieve(MainActivity main, String title) {
        click(main, R.id.llSections, "ACHIEVE");
        // The hub row is clicked first, because the entries are on its screen.
        click(main, R.id.llAchieveButtons, title);
    }

    /** Clicks the button with this title in the button row with id rowId. */
    static void click(MainActivity main, int rowId, String title) {
        // Waits for the row, because it appears only after the previous screen's answers.
        AppTestSupport.waitFor(() -> main.findViewById(rowId) != null);
        LinearLayout row = (LinearLayout) main.findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of the row is cast to Button; another view type throws
            // ClassCastException.
            if (((Button) row.getChildAt(i)).getText().toString().equals(title)) {
                row.getChildAt(i).performClick();
                // A condition that is already true idles the main looper once and returns, letting
                // the click's posted work run.
                AppTestSupport.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** The text of the TextView with this id, "" while there is none. */
    static String text(MainActivity main, int id) {
        View v = main.findViewById(id);
        // "" both when the id is missing and when the view is not a TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** The first view under root (itself included) that is a TextView showing exactly text; null when none. */
    static TextView withText(View root, String text) {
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

    /** Waits until the list with id listId shows a row with text, and returns that row. */
    static View waitForRow(MainActivity main, int listId, String text) {
        AppTestSupport.waitFor(() -> row(main, listId, text) != null);
        // Searched again, since the row found inside the wait is not kept.
        return row(main, listId, text);
    }

    static View row(MainActivity main, int listId, String text) {
        View found = main.findViewById(listId);
        if (!(found instanceof ViewGroup)) return null;
        ViewGroup list = (ViewGroup) found;
        // A RecyclerView adds its rows only in layout, so it is measured and laid out, 1080 wide
        // and up to 10000 tall, before its children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
