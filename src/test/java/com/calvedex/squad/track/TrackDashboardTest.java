/*
 * Robolectric tests of the TRACK dashboard (TrackAllFragment): body values, water, walk distance,
 * questionnaire sum, the two compared photos and the vitamin icons, each shown from records put
 * into the stub server's store before the screen opens. openDashboard goes through the hub, waits
 * until the distance text is filled, then settles, so later reads see loaded values. Units come
 * from the unitp preference and compare choices from the LEFT and RIGHT compare-id keys, both
 * written through SharedPreference before the screen is opened. Icons are read back as resource
 * ids from Robolectric's drawable shadow, and loaded photos from the Glide request kept in the
 * view's tag.
 */
package com.calvedex.squad.track;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.TrackAllFragment;
import com.calvedex.squad.fragment.TrackMyPhotoFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import static com.calvedex.squad.track.TrackScreens.openFromHub;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** TRACK > TODAY'S TRACK: the day's water, the latest body results, photos, vitamins, walks and questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class TrackDashboardTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Reads a TextView's text; throws if the id is absent from the current screen or is not a
     * TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysWaterAndTheLatestBodyResults() {
        StubServer server = StubServer.start();
        // Removes the user's body results so the single record added below is the latest.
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
        // Dated today in yyyy-MM-dd form by the device clock, so it counts as today's intake.
        water.addProperty("IntakeDateAsString", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        water.addProperty("amount", 1500.0);
        server.store.add("waterTracks", null, water);

        // Straight from the hub, Today not opened: the units are the default set at sign-in.
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackAll).performClick();
        // Waiting for the " kg" suffix means the weight text has been filled before anything is
        // asserted.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof TrackAllFragment
                && main.findViewById(R.id.txtWeightVal) != null && text(main, R.id.txtWeightVal).endsWith(" kg"));
        // 64.5 is shown with two decimals and kg, body fat 24.0 with one decimal and a percent
        // sign, and the water amount 1500.0 as 1.5L.
        assertEquals("64.50 kg", text(main, R.id.txtWeightVal));
        assertEquals("24.0%", text(main, R.id.txtBFVal));
        assertEquals("27.50 kg", text(main, R.id.txtMuscleVal));
        assertEquals("1.5L", text(main, R.id.txtWater));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** TRACK > TODAY'S TRACK, once the day's values have arrived. */
    private static MainActivity openDashboard(MainActivity main) {
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackAll).performClick();
        // A non-empty distance text is the sign that the day's values have arrived.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof TrackAllFragment
                && main.findViewById(R.id.txtDistanceVal) != null && text(main, R.id.txtDistanceVal).length() > 0);
        // Lets remaining main-thread work finish before callers read the other views.
        AppTestSupport.settle();
        return main;
    }

    /**
     * Adds a walk for user 501, with UserID as a string here, and returns the stored record with
     * the Id the store assigns.
     */
    private static JsonObject walk(StubServer server, String logdate, double distance) {
        JsonObject walk = new JsonObject();
        walk.addProperty("UserID", "501");
        walk.addProperty("Logdate", logdate);
        walk.addProperty("Distance", distance);
        return server.store.add("walks", "Id", walk);
    }

    private static int background(MainActivity main, int id) {
        ImageView image = (ImageView) main.findViewById(id);
        // 0 stands for no background; otherwise the drawable's source resource id as recorded by
        // its shadow, so assertions can compare with R.drawable ids.
        return image.getBackground() == null ? 0 : shadowOf(image.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheDaysWalksPhotosVitaminsAndLastQuestionnaire() {
        StubServer server = StubServer.start();
        // Two walks today and one on an older day: only today's are summed, 1.25 + 2.5 = 3.75, and
        // the January walk's 4.0 is left out.
        walk(server, today() + "T07:00:00+00:00", 1.25);
        walk(server, today() + "T18:30:00+00:00", 2.5);
        walk(server, "2024-01-08T07:00:00+00:00", 4.0);
        // Two answers whose values add up to 100 + 146 = 246, the figure shown after "RAHE :".
        for (int value : new int[]{100, 146}) {
            JsonObject answer = new JsonObject();
            answer.addProperty("UserId", "501");
            answer.addProperty("Value", value);
            server.store.add("rahe_answers", null, answer);
        }

        MainActivity main = openDashboard(AppTestSupport.startSignedIn());
        assertEquals("3.75", text(main, R.id.txtDistanceVal));
        assertEquals("RAHE :246", text(main, R.id.txtQVal));
        // With answers stored, the row for adding a questionnaire is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.llAddQuestion).getVisibility());
        // The seed's two photos: the older one before, the newer one after.
        assertEquals("BEFORE", text(main, R.id.txtDateLeft));
        assertEquals("AFTER", text(main, R.id.txtDateRight));
        // The seed's two vitamins, none taken yet today.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_vitamin).getVisibility());
        // With vitamins stored, the add button is hidden while the vitamin row is shown.
        assertEquals(View.GONE, main.findViewById(R.id.btnAddVitamin).getVisibility());
        assertEquals(R.drawable.dark_circle, background(main, R.id.imgVitaOne));
        assertEquals(R.drawable.dark_circle, background(main, R.id.imgVitaTwo));
    }

    @Test
    public void eachVitaminFromTheSixthOnHasItsOwnIcon() {
        StubServer server = StubServer.start();
        // Four more vitamins after the seed's two; only the sixth is taken today.
        int sixth = 0;
        // After the loop sixth holds the store's id for the last vitamin added, the sixth counting
        // the seed's two.
        for (int i = 3; i <= 6; i++) {
            JsonObject vitamin = new JsonObject();
            vitamin.addProperty("UserId", 501);
            vitamin.addProperty("VitaminName", "Vitamin " + i);
            vitamin.addProperty("DailyAmount", 1);
            sixth = server.store.add("vitamins", "UserVitaminId", vitamin).get("UserVitaminId").getAsInt();
        }
        JsonObject taken = new JsonObject();
        // The TaskId marking it taken is the vitamin id times 100000 plus ten times the days from
        // 1 January 2020 to today: for id v on day index d that is v*100000 + d*10.
        taken.addProperty("TaskId", sixth * 100000 + (int) ChronoUnit.DAYS.between(LocalDate.of(2020, 1, 1), LocalDate.parse(today())) * 10);
        taken.addProperty("IsDone", true);
        server.store.add("vitamin_task_done", null, taken);

        MainActivity main = openDashboard(AppTestSupport.startSignedIn());
        // Polls until the sixth icon has any background before the icons are compared.
        AppTestSupport.waitFor(() -> background(main, R.id.imgVitaSix) != 0);
        assertEquals(R.drawable.dark_circle, background(main, R.id.imgVitaFive));
        assertEquals(R.drawable.tick_black, background(main, R.id.imgVitaSix));
        // There are only six vitamins, so the seventh icon slot gets no background and reads 0.
        assertEquals(0, background(main, R.id.imgVitaSeven));
    }

    @Test
    public void aPhotoTappedAfterAFailedLoadOpensThePhotos() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        // With the server down, the dashboard's load fails before any photos are known.
        server.down(true);
        main.findViewById(R.id.btnTrackAll).performClick();
        // The failed load is told in an alert; the photos stay unknown.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The server is back before the photo is tapped, so the photos screen can load its data.
        server.down(false);
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.imgLeft).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof TrackMyPhotoFragment);
        // The tap opens the photos screen with the COMPARE argument set to the string "true".
        assertEquals("true", main.getSupportFragmentManager().findFragmentById(R.id.container_body).getArguments().getString("COMPARE"));
    }

    /** The photo id in the URL that Glide was last asked to load into the image (its full request, not the thumbnail), or null. */
    private static String loadedPhoto(MainActivity main, int id) throws ReflectiveOperationException {
        // Glide's request sits in the view's tag; its private full field holds the full request,
        // whose model is the photo URL.
        Object request = main.findViewById(id).getTag();
        if (request == null) return null;
        Field full = request.getClass().getDeclaredField("full");
        full.setAccessible(true);
        request = full.get(request);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        String url = (String) model.get(request);
        // Keeps the text between the last slash and the last dot: a URL ending in /12.jpg gives
        // "12".
        return url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
    }

    @Test
    public void oneStoredCompareChoiceStillFillsBothPhotos() throws ReflectiveOperationException {
        StubServer server = StubServer.start();
        // The seed's January and February photos, found by DateTaken; ids are read as strings to
        // match the preference values.
        String older = server.store.find("bodyPhotos", "DateTaken", "2024-01-01T08:00:00").get(0).get("UserBodyPhotoID").getAsString();
        String newer = server.store.find("bodyPhotos", "DateTaken", "2024-02-01T08:00:00").get(0).get("UserBodyPhotoID").getAsString();
        MainActivity main = AppTestSupport.startSignedIn();
        SharedPreference prefs = new SharedPreference(main);
        // Only the right photo chosen: the left falls back to the older one.
        prefs.write("RIGHT_PIC_PHOTO_COMPARE_ID", "", newer);
        openDashboard(main);
        assertEquals(older, loadedPhoto(main, R.id.imgLeft));
        assertEquals(newer, loadedPhoto(main, R.id.imgRight));

        // Only the left photo chosen: the right falls back to the newer one.
        prefs.write("LEFT_PIC_PHOTO_COMPARE_ID", "", older);
        // Clearing the right choice with an empty string leaves only the left one stored.
        prefs.write("RIGHT_PIC_PHOTO_COMPARE_ID", "", "");
        // Loads home directly and waits for its llSections, so openDashboard starts from the hub
        // again and the dashboard is rebuilt with the new choices.
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llSections) != null);
        openDashboard(main);
        assertEquals(older, loadedPhoto(main, R.id.imgLeft));
        assertEquals(newer, loadedPhoto(main, R.id.imgRight));
    }

    @Test
    public void aVitaminFourFifthsTakenShowsTwoThirds() {
        StubServer server = StubServer.start();
        // The seed's vitamin 11 is set to five doses a day, so the four done tasks below make four
        // of five taken.
        server.store.first("vitamins", "UserVitaminId", "11").addProperty("DailyAmount", 5);
        for (int dose = 0; dose < 4; dose++) {
            JsonObject taken = new JsonObject();
            // Same TaskId form as above plus the dose index 0 to 3, giving four distinct ids for
            // today: 1100000 + d*10 through 1100000 + d*10 + 3.
            taken.addProperty("TaskId", 11 * 100000 + (int) ChronoUnit.DAYS.between(LocalDate.of(2020, 1, 1), LocalDate.parse(today())) * 10 + dose);
            taken.addProperty("IsDone", true);
            server.store.add("vitamin_task_done", null, taken);
        }
        MainActivity main = openDashboard(AppTestSupport.startSignedIn());
        // Four of five taken is shown with the two-thirds icon; the wait ends once that background
        // is set, and the test fails on timeout otherwise.
        AppTestSupport.waitFor(() -> background(main, R.id.imgVitaOne) == R.drawable.two_third_black);
    }

    @Test
    public void inPoundsWithNoBodyRecordNoBodyValueIsShown() {
        StubServer.start().store.remove("bodyResults", "UserID", "501");
        MainActivity main = AppTestSupport.startSignedIn();
        // With unitp "2" and no body record, the weight text stays empty rather than showing a
        // zero.
        new SharedPreference(main).write("unitp", "", "2");
        openDashboard(main);
        assertEquals("", text(main, R.id.txtWeightVal));
    }

    @Test
    public void aWeightSavedByTheAppShowsInPounds() {
        StubServer server = StubServer.start();
        server.store.remove("bodyResults", "UserID", "501");
        MainActivity main = AppTestSupport.startSignedIn();
        // unitp "1" here, so the weight is entered and saved in kg.
        new SharedPreference(main).write("unitp", "", "1");
        // TRACK > TODAY'S TRACK > My progress > add a weight, in kg.
        openDashboard(main);
        main.findViewById(R.id.llMyProgress).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.imgWeight) != null);
        AppTestSupport.settle();
        main.findViewById(R.id.imgWeight).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.edtL1) != null);
        AppTestSupport.settle();
        ((android.widget.EditText) main.findViewById(R.id.edtDate)).setText("10-March-2024");
        ((android.widget.EditText) main.findViewById(R.id.edtL1)).setText("63.2");
        // The save must reach the store, where the record is found by its Date, 10 March 2024
        // stored as 2024-03-10.
        main.findViewById(R.id.rlSave).performClick();
        AppTestSupport.waitFor(() -> server.store.find("bodyResults", "Date", "2024-03-10").size() == 1);
        AppTestSupport.settle();

        // In pounds the dashboard converts the saved record; it has no CMS (the app sends none) and no muscle entered.
        new SharedPreference(main).write("unitp", "", "2");
        // Back to home and reopened, so the dashboard is rebuilt after unitp changes to "2".
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llSections) != null);
        openDashboard(main);
        AppTestSupport.waitFor(() -> text(main, R.id.txtWeightVal).endsWith(" lb"));
        // 63.2 kg times about 2.2046 gives 139.33 lb; the missing muscle and CMS values show as
        // zero with two decimals.
        assertEquals("139.33 lb", text(main, R.id.txtWeightVal));
        assertEquals("0.00 lb", text(main, R.id.txtMuscleVal));
        assertEquals("0.00 inches", text(main, R.id.txtCMSVal));
    }
}
