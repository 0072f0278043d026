package com.calvedex.squad.wearables;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the wearables tests: the seeded member's device and what the screens show. */
final class WearableScreens {
    /**
     * The seeded member's id, kept as text because the store lookups take strings.
     */
    static final String USER = "501";

    private WearableScreens() {
    }

    /** Gives the member the device (as a sign-in at the provider would), or none when type is 0. */
    static void linked(int type) {
        StubServer s = StubServer.start();
        // Removing first keeps at most one device for the member. With type 0 this is all that
        // happens.
        s.store.remove("wearables", "UserID", USER);
        if (type != 0) {
            JsonObject d = new JsonObject();
            d.addProperty("UserID", 501);
            d.addProperty("DeviceTypeId", type);
            // Any type other than 1 or 2 is named "I Watch".
            d.addProperty("DeviceName", type == 1 ? "Fitbit" : type == 2 ? "Garmin" : "I Watch");
            s.store.add("wearables", "ActivityId", d);
        }
    }

    /** Presses OK on the alert now showing. */
    static void confirm() {
        // The latest alert can be one dismissed earlier, so it must also be showing before OK is
        // pressed.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted (dismissing, callbacks) before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lays the list out so that its rows exist, and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself, and without measure and layout no view
        // holders exist. The height of up to 10000 lets every row of a short list bind at a width
        // of 1080.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position was not laid out, for example past the end of the list.
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text under the view, joined with " | ". */
    static String texts(View view) {
        // For example, a row with "WEIGHTS" and "- LOWERBODY" gives "WEIGHTS | - LOWERBODY | ",
        // with a separator after the last text too.
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // The parent comes before its children, depth first, so texts appear in layout order.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
