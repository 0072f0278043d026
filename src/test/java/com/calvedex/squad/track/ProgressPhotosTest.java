/*
 * Robolectric tests of the progress-photos screen reached through TRACK in the home hub: which two
 * photos are compared, adding one through the chooser and the camera activity, deleting one,
 * sharing a chosen pair with dates and weights, and the add-photo grid's cells after scrolling.
 * Photos are put straight into the stub server's bodyPhotos store with photo, and outcomes are
 * read back from that store, from the SharedPreference keys holding the compare ids, and from
 * dialogs and intents recorded by Robolectric shadows. pictures waits for the screen's list before
 * any row is touched, and TrackScreens.layOut lays a list out so its view holders exist.
 */
package com.calvedex.squad.track;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.camera.CaptureActivity2;
import com.calvedex.squad.fragment.TrackMyPhotoFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static com.calvedex.squad.track.TrackScreens.openFromHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TRACK > PROGRESS PHOTOS: the newest two compared, a photo added with the camera, one deleted; a chosen pair compared and shared. */
@RunWith(RobolectricTestRunner.class)
public class ProgressPhotosTest {
    /**
     * The signed-in user's id as a string, matched against the store's UserID field when removing
     * or counting photos; photo writes it as the number 501.
     */
    private static final String USER = "501";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Adds one photo of body category 1 for user 501 with this DateTaken and returns the
     * UserBodyPhotoID the store assigns under that key.
     */
    private static int photo(StubServer server, String taken) {
        JsonObject photo = new JsonObject();
        photo.addProperty("UserID", 501);
        photo.addProperty("BodyCategoryId", 1);
        photo.addProperty("DateTaken", taken);
        photo.addProperty("PhotoSize", 10);
        return server.store.add("bodyPhotos", "UserBodyPhotoID", photo).get("UserBodyPhotoID").getAsInt();
    }

    /**
     * Returns null while another screen is shown, so callers can poll through screen changes
     * without casting.
     */
    private static TrackMyPhotoFragment shown(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        return f instanceof TrackMyPhotoFragment ? (TrackMyPhotoFragment) f : null;
    }

    /** Waits for the photos screen with its picture list (built half a second after the photos arrive). */
    private static RecyclerView pictures(MainActivity main) {
        // Each poll idles the main looper 600 ms, more than the half-second build delay, so the
        // adapter has a chance to be set between checks.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (shown(main) == null || shown(main).getView() == null) return false;
            RecyclerView list = (RecyclerView) shown(main).getView().findViewById(R.id.rv_pictures);
            return list != null && list.getAdapter() != null;
        });
        return (RecyclerView) shown(main).getView().findViewById(R.id.rv_pictures);
    }

    /**
     * Depth-first search for the first Button whose text equals this exactly, or null; the
     * camera's CAPTURE button is found by its label this way.
     */
    private static View findButton(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findButton(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void comparesTheNewestTwoAddsWithTheCameraAndDeletes() {
        StubServer server = StubServer.start();
        // Clears the user's photos so the two added below are the whole strip, making them the
        // pair compared.
        server.store.remove("bodyPhotos", "UserID", USER);
        int older = photo(server, "2024-01-01T08:00:00");
        int newer = photo(server, "2024-02-01T08:00:00");

        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackPhotos).performClick();
        RecyclerView list = pictures(main);
        // Compare: the older photo on the left, the newer on the right.
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.fl_track_compare).getVisibility());
        SharedPreference prefs = new SharedPreference(main);
        // The compare ids are stored as strings, so the int ids are turned into strings before
        // comparing.
        assertEquals("" + older, prefs.read("LEFT_PIC_PHOTO_COMPARE_ID", ""));
        assertEquals("" + newer, prefs.read("RIGHT_PIC_PHOTO_COMPARE_ID", ""));
        assertEquals(2, list.getAdapter().getItemCount());

        // Add: the chooser's camera button, the camera stand-in takes the picture, the photo is uploaded.
        shown(main).getView().findViewById(R.id.btn_track_add).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BodyPicsAddPhotoFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("BodyPicsAddPhotoFragment").getView() != null);
        main.getSupportFragmentManager().findFragmentByTag("BodyPicsAddPhotoFragment").getView().findViewById(R.id.btnTakePhoto).performClick();
        // The chooser's camera button starts CaptureActivity2 for a result; that request's intent
        // is replayed into a real activity below.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity2.class.getName(), request.intent.getComponent().getClassName());
        // setup drives the camera activity through create, start and resume with the same intent
        // the app sent.
        ActivityController<CaptureActivity2> camera = Robolectric.buildActivity(CaptureActivity2.class, request.intent).setup();
        View capture = findButton(camera.get().getWindow().getDecorView(), "CAPTURE");
        // Gives the button a 200 by 100 frame before the click, since nothing has laid out the
        // camera's window here.
        capture.layout(0, 0, 200, 100);
        capture.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        Intent picture = shadowOf(camera.get()).getResultIntent();
        // Hands the camera's result back to main as the answer to the same request; the store
        // count reaching 3 then shows the upload happened.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, picture);
        AppTestSupport.waitFor(() -> server.store.find("bodyPhotos", "UserID", USER).size() == 3);

        // The screen reloads with three photos; deleting the first (the newest) removes it on the server.
        AppTestSupport.waitFor(() -> pictures(main).getAdapter().getItemCount() == 3);
        // pictures is called again because the reload can bring a new fragment and list; layOut
        // then creates the view holders looked up by position.
        RecyclerView reloaded = pictures(main);
        TrackScreens.layOut(reloaded);
        View first = reloaded.findViewHolderForAdapterPosition(0).itemView;
        // Long press first, as with every row action in these tests, then the delete button of
        // that same row.
        first.performLongClick();
        first.findViewById(R.id.btnDelete).performClick();
        AppTestSupport.waitFor(() -> server.store.find("bodyPhotos", "UserID", USER).size() == 2);
        // The deleted photo is the newest, the one just taken, so both earlier ids remain once per
        // id.
        assertEquals(1, server.store.find("bodyPhotos", "UserBodyPhotoID", "" + older).size());
        assertEquals(1, server.store.find("bodyPhotos", "UserBodyPhotoID", "" + newer).size());
    }

    /** Picks a date in the date picker the field opens. */
    private static void pickDate(View field, int year, int month, int day) {
        // Clicking the field opens a DatePickerDialog, taken here to be the latest dialog shown.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based: 0 is January and 2 is March in the calls below.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void comparesTheChosenPairAndSharesItWithDatesAndWeights() {
        StubServer server = StubServer.start();
        // The seed's two photos (January, February) and a newer one.
        int newest = photo(server, "2024-03-01T08:00:00");
        // The seed's January photo, found by its DateTaken since the store assigns its id.
        int oldest = server.store.find("bodyPhotos", "DateTaken", "2024-01-01T08:00:00").get(0).get("UserBodyPhotoID").getAsInt();

        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackPhotos).performClick();
        RecyclerView list = pictures(main);
        // Lays the list out so findViewHolderForAdapterPosition can return the third row.
        TrackScreens.layOut(list);
        // The oldest photo (last in the strip) is put on the left: tap it, then BEFORE.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        ((ViewGroup) row).getChildAt(0).performClick();
        ((ViewGroup) row.findViewById(R.id.ll_selector_mask)).getChildAt(0).performClick();
        // Lets delayed main-thread work run before the stored compare ids are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SharedPreference prefs = new SharedPreference(main);
        assertEquals("" + oldest, prefs.read("LEFT_PIC_PHOTO_COMPARE_ID", ""));
        assertEquals("" + newest, prefs.read("RIGHT_PIC_PHOTO_COMPARE_ID", ""));

        // Share: the toolbar's share icon shows the comparison; edit adds the dates and weights.
        main.findViewById(R.id.imgFilter).performClick();
        // The share dialog's edit button opens WeightAddMyPhotoFragment; idling lets that
        // transaction commit so findFragmentByTag finds it.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgEditBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View weights = main.getSupportFragmentManager().findFragmentByTag("WeightAddMyPhotoFragment").getView();
        pickDate(weights.findViewById(R.id.edtDateBefore), 2024, 0, 1);
        ((EditText) weights.findViewById(R.id.edtWeightbefore)).setText("68");
        pickDate(weights.findViewById(R.id.edtDateAfter), 2024, 2, 1);
        ((EditText) weights.findViewById(R.id.edtWeightAfter)).setText("64");
        weights.findViewById(R.id.rlDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        // Dates come back as year-month-day without leading zeros and with a trailing space: year
        // 2024, month 0, day 1 gives "2024-1-1 ".
        assertEquals("2024-1-1 ", ((TextView) share.findViewById(R.id.txtLeftDate)).getText().toString());
        assertEquals("68", ((TextView) share.findViewById(R.id.txtLeftWeight)).getText().toString());
        assertEquals("2024-3-1 ", ((TextView) share.findViewById(R.id.txtRightdate)).getText().toString());
        assertEquals("64", ((TextView) share.findViewById(R.id.txtRightWeight)).getText().toString());

        share.findViewById(R.id.imgShareBtn).performClick();
        // Sharing starts a chooser wrapping an ACTION_SEND intent whose stream is a content URI
        // from the app's file provider.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.calvedex.squad.fileprovider", image.getAuthority());
        // A positive length shows the share image was actually written to the external cache dir
        // under that name.
        assertTrue(new File(main.getExternalCacheDir(), "SQUAD_MYPIC_SHARE.png").length() > 0);
    }

    /** What Glide was last asked to load into the image (its request's model: the photo's URL). */
    private static Object loaded(ImageView image) throws ReflectiveOperationException {
        // Glide keeps its request in the view's tag; the request's private field model, read by
        // reflection, is what it was asked to load, and this throws if the tag is null or lacks
        // that field.
        Object request = image.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void theAddPhotoGridShowsEachCellsOwnPhotoAfterScrolling() throws ReflectiveOperationException {
        StubServer server = StubServer.start();
        // Nine photos: three rows of the chooser's grid.
        for (int day = 1; day <= 7; day++) {
            // Seven more photos, 1 to 7 March, added to the seed's two.
            photo(server, "2024-03-0" + day + "T08:00:00");
        }
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackPhotos).performClick();
        pictures(main);
        shown(main).getView().findViewById(R.id.btn_track_add).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BodyPicsAddPhotoFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("BodyPicsAddPhotoFragment").getView() != null);
        GridView grid = (GridView) main.getSupportFragmentManager().findFragmentByTag("BodyPicsAddPhotoFragment").getView().findViewById(R.id.gvBodyPics);
        assertEquals(9, grid.getAdapter().getCount());
        // A grid one row high, scrolled to its last row: the cells of the rows below are the ones scrolled out of sight.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // The first pass at 2000 px high lays out cells, and the first child's height is taken as
        // one row.
        int row = grid.getChildAt(0).getHeight();
        // Measured again at exactly one row high, only one row is on screen, so scrolling must
        // rebind recycled cells to new positions.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, row);
        // Scrolls half a row at a time until position 8, the ninth cell, is on screen.
        while (grid.getLastVisiblePosition() < 8) {
            grid.scrollListBy(row / 2);
        }
        // With three cells a row, the first row (positions 0 to 2) has left the screen, so the
        // cells now shown have been reused.
        assertTrue(grid.getFirstVisiblePosition() >= 3);
        for (int i = 0; i < grid.getChildCount(); i++) {
            int position = grid.getFirstVisiblePosition() + i;
            // Each visible child's Glide model must equal the adapter item at its position; a
            // reused cell still holding the photo it showed before would fail here.
            assertEquals("cell " + position, grid.getAdapter().getItem(position), loaded((ImageView) grid.getChildAt(i).findViewById(R.id.imgAdapter)));
        }
    }
}
