package com.calvedex.squad.track;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.WeightSheetAddEditFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.calvedex.squad.track.TrackScreens.all;
import static com.calvedex.squad.track.TrackScreens.layOut;
import static com.calvedex.squad.track.TrackScreens.openFromHub;
import static com.calvedex.squad.track.TrackScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging the weights and reps of a session's sets, and this week's weights history. */
@RunWith(RobolectricTestRunner.class)
public class WeightsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void loggedSetsAreKeptAndListedInTheWeeksHistory() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("unitp", "", "1");
        // A day of the week the weights history lists: its Monday, found as that screen finds it
        // (on a Sunday that is the next day).
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime());
        // Opened as the session video screen's "my weights" button opens it, filtered to the exercise shown.
        Bundle bundle = new Bundle();
        bundle.putString("ExId", "302");
        bundle.putString("SessionDate", day + "T00:00:00");
        bundle.putString("CalDate", day);
        bundle.putString("exerciseIdCustom", "");
        bundle.putString("filtervideo", "true");
        bundle.putInt("vcid", 0);
        bundle.putInt("veid", 14);
        bundle.putString("name", "Push Ups");
        WeightSheetAddEditFragment sheet = new WeightSheetAddEditFragment();
        sheet.setArguments(bundle);
        sheet.show(main.getSupportFragmentManager(), "WeightSheetAddEditFragment");
        AppTestSupport.waitFor(() -> sheet.getView() != null && all(sheet.getView(), R.id.edtWeight).size() == 3);
        assertTrue(shows(sheet.getView(), "Push Ups"));

        EditText weight = (EditText) all(sheet.getView(), R.id.edtWeight).get(0);
        EditText reps = (EditText) all(sheet.getView(), R.id.edtReps).get(0);
        weight.requestFocus();
        weight.setText("20");
        reps.requestFocus();
        reps.setText("12");
        sheet.getView().findViewById(R.id.imgSave).performClick();

        AppTestSupport.waitFor(() -> !server.store.list("weightSets").isEmpty());
        JsonObject set = server.store.list("weightSets").get(0);
        assertEquals(1, set.get("SetNo").getAsInt());
        assertEquals(20.0, set.get("Weight").getAsDouble(), 0.001);
        assertEquals(12, set.get("RepGoal").getAsInt());
        // The sheet reloads with the kept set (in kg), then the close button closes it.
        AppTestSupport.waitFor(() -> "20.00".equals(((EditText) all(sheet.getView(), R.id.edtWeight).get(0)).getText().toString()));
        sheet.getView().findViewById(R.id.imgClose).performClick();
        AppTestSupport.waitFor(() -> sheet.getView() == null);

        // TRACK > WEIGHTS HISTORY lists the exercise for this week.
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackWeights).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rvList) != null
                && ((RecyclerView) main.findViewById(R.id.rvList)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.rvList)).getAdapter().getItemCount() == 1);
        layOut(main.findViewById(R.id.rvList));
        assertTrue(shows(main.findViewById(R.id.rvList), "Push Ups"));
    }
}
