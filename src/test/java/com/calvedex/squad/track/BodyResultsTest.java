package com.calvedex.squad.track;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditBodyComposition;
import com.calvedex.squad.fragment.CompareResultHomeFragment;
import com.calvedex.squad.fragment.LatestResultTrack;
import com.calvedex.squad.fragment.TrackAllFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Body results: the latest records (from the TRACK dashboard), adding a weight, editing a reference top, the weight history and a delete. */
@RunWith(RobolectricTestRunner.class)
public class BodyResultsTest {
    private static final String USER = "501";
    private StubServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void signIn() {
        server = StubServer.start();
        main = AppTestSupport.startSignedIn();
    }

    /**
     * Returns null when the body container holds no fragment or one of another type.
     */
    private <T extends Fragment> T current(Class<T> type) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        return type.isInstance(f) ? type.cast(f) : null;
    }

    /** TRACK > TODAY'S TRACK > My progress. */
    private LatestResultTrack openLatest() {
        TrackScreens.openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackAll).performClick();
        AppTestSupport.waitFor(() -> current(TrackAllFragment.class) != null && main.findViewById(R.id.llMyProgress) != null);
        AppTestSupport.settle();
        main.findViewById(R.id.llMyProgress).performClick();
        // Waiting for both the weight and the top brand ensures both requests have completed.
        AppTestSupport.waitFor(() -> current(LatestResultTrack.class) != null && current(LatestResultTrack.class).getView() != null
                && text(R.id.ansWeight).length() > 0 && text(R.id.ansBrand).length() > 0);
        AppTestSupport.settle();
        return current(LatestResultTrack.class);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Presses OK on the newest alert (not a progress dialog) that is showing one. */
    private void pressOk() {
        AppTestSupport.waitFor(() -> okAlert() != null);
        okAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
    }

    /**
     * ProgressDialog extends AlertDialog, so it is excluded by name. Searching newest first picks
     * the latest alert that has an OK button.
     */
    private static AlertDialog okAlert() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof android.app.ProgressDialog) && shown.get(i).isShowing()
                    && ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void latestResultsShowWhatTheServerKeeps() {
        openLatest();
        assertEquals("64.5", text(R.id.ansWeight));
        // Stored dates are displayed as dd-MMMM-yyyy.
        assertEquals("08-January-2024", text(R.id.ansDateWeight));
        assertEquals("15.5", text(R.id.ansBodyFatKg));
        assertEquals("92.0", text(R.id.ansChest));
        assertEquals("Seed Tee", text(R.id.ansBrand));
        assertEquals("Start Reference", text(R.id.ansHow));
    }

    @Test
    public void deleteBeforeTheWeightHasLoadedKeepsTheScreen() {
        TrackScreens.openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackAll).performClick();
        AppTestSupport.waitFor(() -> current(TrackAllFragment.class) != null && main.findViewById(R.id.llMyProgress) != null);
        AppTestSupport.settle();
        // The server goes down after the dashboard loads, so the latest screen opens with no
        // weight. Delete must then leave the screen in place.
        server.down(true);
        main.findViewById(R.id.llMyProgress).performClick();
        AppTestSupport.waitFor(() -> current(LatestResultTrack.class) != null && current(LatestResultTrack.class).getView() != null);
        AppTestSupport.settle();
        main.findViewById(R.id.rlDeleteWeight).performClick();
        AppTestSupport.settle();
        assertNotNull(current(LatestResultTrack.class));
    }

    @Test
    public void addedWeightIsStoredAndShownAsTheLatest() {
        openLatest();
        main.findViewById(R.id.imgWeight).performClick();
        AppTestSupport.waitFor(() -> current(AddEditBodyComposition.class) != null && main.findViewById(R.id.edtL1) != null);
        AppTestSupport.settle();
        ((EditText) main.findViewById(R.id.edtDate)).setText("10-March-2024");
        ((EditText) main.findViewById(R.id.edtL1)).setText("63.2");
        main.findViewById(R.id.rlSave).performClick();
        pressOk();

        AppTestSupport.waitFor(() -> server.store.find("bodyResults", "Date", "2024-03-10").size() == 1);
        List<JsonObject> saved = server.store.find("bodyResults", "Date", "2024-03-10");
        assertEquals(1, saved.size());
        assertEquals(63.2, saved.get(0).get("BodyWeight").getAsDouble(), 0.001);
        // Going home and reopening makes the latest screen fetch again from the store.
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llSections) != null);
        openLatest();
        assertEquals("63.2", text(R.id.ansWeight));
        assertEquals("10-March-2024", text(R.id.ansDateWeight));
    }

    @Test
    public void inPoundsResultsAreShownAndSavedInPoundsAndInches() {
        // Sets the unit preference "unitp" to "2", which this test reads as pounds and inches.
        new com.calvedex.squad.util.SharedPreference(main).write("unitp", "", "2");
        openLatest();
        // The store keeps 64.5 kg, 15.5 kg of fat and a 92 cm chest.
        assertEquals("142.2", text(R.id.ansWeight));
        assertEquals("34.17", text(R.id.ansBodyFatKg));
        assertEquals("36.22", text(R.id.ansChest));

        main.findViewById(R.id.imgWeight).performClick();
        AppTestSupport.waitFor(() -> current(AddEditBodyComposition.class) != null && main.findViewById(R.id.edtL1) != null);
        AppTestSupport.settle();
        ((EditText) main.findViewById(R.id.edtDate)).setText("10-March-2024");
        ((EditText) main.findViewById(R.id.edtL1)).setText("150");
        main.findViewById(R.id.rlSave).performClick();
        pressOk();
        AppTestSupport.waitFor(() -> server.store.find("bodyResults", "Date", "2024-03-10").size() == 1);
        // 150 lb / 2.20462 = 68.04 kg is what gets stored.
        assertEquals(68.04, server.store.find("bodyResults", "Date", "2024-03-10").get(0).get("BodyWeight").getAsDouble(), 0.01);
    }

    @Test
    public void weightHistoryListsEveryRecordAndDeletesOne() {
        openLatest();
        main.findViewById(R.id.rlSearchWeight).performClick();
        AppTestSupport.waitFor(() -> current(CompareResultHomeFragment.class) != null
                && ((RecyclerView) main.findViewById(R.id.rvCompareResult)).getAdapter() != null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvCompareResult);
        // The store starts with a single body result for this user.
        assertEquals(1, list.getAdapter().getItemCount());
        // Without a measure and layout pass, no view holders exist and the lookup below returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertNotNull(list.findViewHolderForAdapterPosition(0));
        AppTestSupport.settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDel).performClick();
        pressOk();
        // Removing the only record leaves none for the user, and the list must then empty.
        AppTestSupport.waitFor(() -> server.store.find("bodyResults", "UserID", USER).isEmpty());
        AppTestSupport.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rvCompareResult)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void editedReferenceTopKeepsItsRecordAndShowsTheChange() {
        openLatest();
        main.findViewById(R.id.rlEditReferenceTop).performClick();
        AppTestSupport.waitFor(() -> current(AddEditBodyComposition.class) != null && main.findViewById(R.id.edtL1) != null
                && "Seed Tee".equals(text(R.id.edtL1)));
        AppTestSupport.settle();
        ((EditText) main.findViewById(R.id.edtL1)).setText("Loose Tee");
        main.findViewById(R.id.rlSave).performClick();
        pressOk();

        AppTestSupport.waitFor(() -> server.store.find("bodyCloth", "Brand", "Loose Tee").size() == 1);
        // The edit updates the existing record in place: still one top, with its Feel value
        // unchanged.
        List<JsonObject> tops = server.store.find("bodyCloth", "UserID", USER);
        assertEquals(1, tops.size());
        assertEquals("Loose Tee", tops.get(0).get("Brand").getAsString());
        assertEquals(4, tops.get(0).get("Feel").getAsInt());
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llSections) != null);
        openLatest();
        assertEquals("Loose Tee", text(R.id.ansBrand));
        assertEquals("Start Reference", text(R.id.ansHow));
    }

    @Test
    public void editingAWeightKeepsFatPercentAndFatKgInTheirFields() {
        openLatest();
        main.findViewById(R.id.rlEditWeight).performClick();
        AppTestSupport.waitFor(() -> current(AddEditBodyComposition.class) != null && main.findViewById(R.id.edtL1) != null
                && "64.5".equals(text(R.id.edtL1)));
        AppTestSupport.settle();
        // Row 2 is the "%" field, row 3 the kg one.
        assertEquals("24.0", text(R.id.edtL2));
        assertEquals("15.5", text(R.id.edtL3));
        ((EditText) main.findViewById(R.id.edtL1)).setText("64.2");
        main.findViewById(R.id.rlSave).performClick();
        pressOk();
        // The search compares the weight as the string "64.2".
        AppTestSupport.waitFor(() -> server.store.find("bodyResults", "BodyWeight", "64.2").size() == 1);
        // Only one record exists, so index 0 is the edited one.
        JsonObject saved = server.store.find("bodyResults", "UserID", USER).get(0);
        assertEquals(24.0, saved.get("BodyFatPercentage").getAsDouble(), 0.001);
        assertEquals(15.5, saved.get("BodyFatKgs").getAsDouble(), 0.001);

        // The same record edited from the weight history list.
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llSections) != null);
        openLatest();
        main.findViewById(R.id.rlSearchWeight).performClick();
        AppTestSupport.waitFor(() -> current(CompareResultHomeFragment.class) != null
                && ((RecyclerView) main.findViewById(R.id.rvCompareResult)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.rvCompareResult)).getAdapter().getItemCount() == 1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvCompareResult);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        AppTestSupport.settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgEdit).performClick();
        // Editing from the history must prefill the same values as editing from the latest screen.
        AppTestSupport.waitFor(() -> current(AddEditBodyComposition.class) != null && main.findViewById(R.id.edtL1) != null
                && "64.2".equals(text(R.id.edtL1)));
        assertEquals("24.0", text(R.id.edtL2));
        assertEquals("15.5", text(R.id.edtL3));
    }
}
