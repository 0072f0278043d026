package com.calvedex.squad.track;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.TrackMyPhotoFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.calvedex.squad.track.TrackScreens.openFromHub;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TRACK > PROGRESS PHOTOS: a photo cropped and replaced on the server, then downloaded to the device. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropDownloadTest {

    /**
     * The device's media store (authority "media"): each image put in is a file under the external Pictures folder.
     * Its stream is handed out by the content resolver (a file descriptor can't be opened here).
     */
    public static class MediaStoreStandIn extends ContentProvider {
        final List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        private File image(Uri uri) {
            return images.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File image = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + "_" + (images.size() + 1) + ".jpg");
            images.add(image);
            Uri added = ContentUris.withAppendedId(uri, images.size());
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(added, () -> {
                try {
                    return new FileOutputStream(image);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return added;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{image(uri).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return image(uri).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void storageAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** The photo strip of the photos screen once shown (another screen than the one given), laid out. */
    private static RecyclerView pictures(MainActivity main, Fragment before) {
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
            return f instanceof TrackMyPhotoFragment && f != before && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.rv_pictures)).getAdapter() != null;
        });
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.container_body).getView().findViewById(R.id.rv_pictures);
        TrackScreens.layOut(list);
        return list;
    }

    /** TRACK > PROGRESS PHOTOS with two newer photos besides the seed's two: the seed's (positions 2 and 3) can be edited. */
    private static MainActivity openWithFourPhotos(StubServer server) {
        for (String taken : new String[]{"2024-03-01T08:00:00", "2024-04-01T08:00:00"}) {
            JsonObject photo = new JsonObject();
            photo.addProperty("UserID", 501);
            photo.addProperty("BodyCategoryId", 1);
            photo.addProperty("DateTaken", taken);
            photo.addProperty("PhotoSize", 10);
            server.store.add("bodyPhotos", "UserBodyPhotoID", photo);
        }
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackPhotos).performClick();
        return main;
    }

    /** Long-presses the photo at this position of the strip and taps its edit button. */
    private static void edit(MainActivity main, int position) {
        View row = pictures(main, null).findViewHolderForAdapterPosition(position).itemView;
        ((ViewGroup) row).getChildAt(0).performLongClick();
        row.findViewById(R.id.btnEdit).performClick();
    }

    @Test
    public void aSecondPhotoIsEditedAfterTheFirst() {
        MainActivity main = openWithFourPhotos(StubServer.start());
        for (int position = 2; position <= 3; position++) {
            Dialog before = ShadowDialog.getLatestDialog();
            edit(main, position);
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before
                    && ShadowDialog.getLatestDialog().findViewById(R.id.CropImageView) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.txtCancel).performClick();
        }
    }

    @Test
    public void editAsksForStorageFirstAndCropsOnceAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        MainActivity main = openWithFourPhotos(StubServer.start());
        edit(main, 2);
        AppTestSupport.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), "Squad").listFiles());
        // The user allows storage access: the photo is kept and offered for cropping.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.CropImageView) != null);
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Squad").listFiles().length);
    }

    @Test
    public void aPhotoThatFailsToDownloadOpensNoCrop() {
        StubServer server = StubServer.start();
        MainActivity main = openWithFourPhotos(server);
        pictures(main, null);
        server.down(true);
        Dialog before = ShadowDialog.getLatestDialog();
        edit(main, 2);
        // The wait closes; nothing is kept and no crop is offered.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.settle();
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), "Squad").listFiles());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.CropImageView) == null);
    }

    @Test
    public void cropsAndReplacesAPhotoThenDownloadsIt() throws IOException {
        StubServer server = StubServer.start();
        // A newer photo besides the seed's two (January, February): the newest two are compared, the oldest can be edited.
        JsonObject photo = new JsonObject();
        photo.addProperty("UserID", 501);
        photo.addProperty("BodyCategoryId", 1);
        photo.addProperty("DateTaken", "2024-03-01T08:00:00");
        photo.addProperty("PhotoSize", 10);
        server.store.add("bodyPhotos", "UserBodyPhotoID", photo);
        String id = server.store.find("bodyPhotos", "DateTaken", "2024-01-01T08:00:00").get(0).get("UserBodyPhotoID").getAsString();
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackPhotos).performClick();
        // The oldest photo is last in the strip; its picture is the row's first child (the id is replaced by the position).
        View last = pictures(main, null).findViewHolderForAdapterPosition(2).itemView;
        ((ViewGroup) last).getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, last.findViewById(R.id.btnEdit).getVisibility());

        // Edit: the photo is fetched, kept under the external storage's Squad folder and shown in the crop dialog.
        Fragment photos = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        last.findViewById(R.id.btnEdit).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.CropImageView) != null);
        File[] kept = new File(Environment.getExternalStorageDirectory(), "Squad").listFiles();
        assertEquals(1, kept.length);
        assertTrue(kept[0].getName().startsWith("SQUAD_") && kept[0].length() > 0);
        Dialog crop = ShadowDialog.getLatestDialog();
        TrackScreens.layOut(crop.getWindow().getDecorView());
        crop.findViewById(R.id.txtDone).performClick();

        // Done: the cropped picture, put in the media store, replaces the photo on the server.
        AppTestSupport.waitFor(() -> server.store.first("bodyPhotos", "UserBodyPhotoID", id).has("PhotoData"));
        byte[] cropped = Files.readAllBytes(media.images.get(0).toPath());
        assertTrue(cropped.length > 0);
        assertArrayEquals(cropped, Base64.getMimeDecoder().decode(server.store.first("bodyPhotos", "UserBodyPhotoID", id).get("PhotoData").getAsString()));

        // Download from the reloaded screen: the replaced photo lands in external storage and is scanned.
        View reloaded = pictures(main, photos).findViewHolderForAdapterPosition(2).itemView;
        ((ViewGroup) reloaded).getChildAt(0).performLongClick();
        reloaded.findViewById(R.id.btnDownload).performClick();
        // The scan follows the written file.
        File root = Environment.getExternalStorageDirectory();
        AppTestSupport.waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(root.toString()));
        File[] downloaded = root.listFiles((d, n) -> n.startsWith("downloadImage_") && n.endsWith(".jpg"));
        assertEquals(1, downloaded.length);
        assertArrayEquals(cropped, Files.readAllBytes(downloaded[0].toPath()));
    }
}
