package com.calvedex.squad.track;

import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.TrackAllFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.calvedex.squad.track.TrackScreens.openFromHub;
import static org.junit.Assert.assertEquals;

/** TRACK > TODAY'S TRACK: the day's water and the latest body results. */
@RunWith(RobolectricTestRunner.class)
public class TrackDashboardTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysWaterAndTheLatestBodyResults() {
        StubServer server = StubServer.start();
        server.store.remove("bodyResults", "UserID", "501");
        JsonObject weight = new JsonObject();
        weight.addProperty("UserID", 501);
        weight.addProperty("Date", "2024-01-08");
        weight.addProperty("BodyWeight", 64.5);
        weight.addProperty("BodyFat", 24.0);
        weight.addProperty("Muscle", 27.5);
        server.store.add("bodyResults", null, weight);
        server.store.remove("waterTracks", "user_id", "501");
        JsonObject water = new JsonObject();
        water.addProperty("user_id", 501);
        water.addProperty("IntakeDateAsString", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        water.addProperty("amount", 1500.0);
        server.store.add("waterTracks", null, water);

        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("unitp", "", "1");
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackAll).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof TrackAllFragment
                && main.findViewById(R.id.txtWeightVal) != null && text(main, R.id.txtWeightVal).endsWith(" kg"));
        assertEquals("64.50 kg", text(main, R.id.txtWeightVal));
        assertEquals("24.0%", text(main, R.id.txtBFVal));
        assertEquals("27.50 kg", text(main, R.id.txtMuscleVal));
        assertEquals("1.5L", text(main, R.id.txtWater));
    }
}
