/*
 * Helpers for the Robolectric track tests that open a home-hub entry by its button label, give a
 * view tree real sizes, and search it depth-first for views by id or by exact text. all lays the
 * tree out before collecting matches, while shows searches the tree as it stands.
 */
package com.calvedex.squad.track;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Shared by the track tests: the hub entries and finding shown views. */
final class TrackScreens {
    private TrackScreens() {
    }

    /** Clicks the home hub's entry with this title. */
    static void openFromHub(MainActivity main, String title) {
        // Each child of llSections is cast to Button, so a child of any other view type throws
        // ClassCastException before the title is compared.
        LinearLayout sections = (LinearLayout) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (((Button) sections.getChildAt(i)).getText().toString().equals(title)) {
                sections.getChildAt(i).performClick();
                AppTestSupport.waitFor(() -> true);
                return;
            }
        }
        // The titles are compared exactly and case-sensitively, so "Track" would not match a
        // "TRACK" entry and would end here.
        throw new AssertionError("no hub entry " + title);
    }

    static void layOut(View root) {
        // The width is fixed at exactly 1080 px and the height may grow up to 10000 px, so lists
        // and wrapped text lay out their children at a phone-like width; layout then places the
        // root at the top left with its measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** Every view with this id under root (laid out first). */
    static List<View> all(View root, int id) {
        layOut(root);
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * Pre-order traversal puts a parent before its children and siblings in child order, so index
     * 0 of all is the first match in the tree; root itself is included when its id matches.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** Whether a TextView under view shows exactly text. */
    static boolean shows(View view, String text) {
        // Button extends TextView, so a button label with this text also counts; the search
        // returns at the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
