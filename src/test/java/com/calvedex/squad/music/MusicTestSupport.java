package com.calvedex.squad.music;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.music.IMediaPlaybackService;
import com.android.music.MediaPlaybackService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.SettingFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the music tests share: the device's playback service, the settings screen as the workout opens it. */
final class MusicTestSupport {
    private MusicTestSupport() {
    }

    /** The device's music service answers the app's bind (as TodayFragment asks once storage is granted). */
    static IMediaPlaybackService bindPlaybackService(MainActivity main) {
        // Takes the binder of a real MediaPlaybackService, which the shadow hands back when the
        // app binds to that component.
        IBinder binder = Robolectric.buildService(MediaPlaybackService.class).create().get().onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaPlaybackService.class), binder);
        // The binding must be registered before this call, or the app's bindService finds no
        // service.
        main.registerMusicService();
        // Runs the main looper so the service connection is delivered before the instance is read.
        idle();
        return main.getMediaServiceInstance();
    }

    /** The settings screen with the arguments the video player passes (its toolbar's music button). */
    static SettingFragment openSettingsFromVideo(MainActivity main) {
        Bundle bundle = new Bundle();
        // Arguments as the video player's toolbar music button passes them.
        bundle.putString("data", "[]");
        bundle.putString("exerciseId", "12");
        bundle.putString("src", "video");
        bundle.putString("uri", "song");
        SettingFragment settingFragment = new SettingFragment();
        settingFragment.setArguments(bundle);
        main.loadFragment(settingFragment, "Settings", null);
        idle();
        return settingFragment;
    }

    /** Clicks the home hub's entry with this title. */
    static void openFromHub(MainActivity main, String title) {
        ViewGroup sections = (ViewGroup) main.findViewById(com.calvedex.squad.R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (((TextView) sections.getChildAt(i)).getText().toString().equals(title)) {
                sections.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // A missing title fails the test here rather than clicking nothing.
        throw new AssertionError("no hub entry " + title);
    }

    /** The row (llRoot) at index in one of the settings sections (llMusic, llSound, llFriend). */
    static View settingsRow(SettingFragment fragment, int sectionId, int index) {
        ViewGroup section = (ViewGroup) fragment.getView().findViewById(sectionId);
        // index counts the section's children, and each child holds one llRoot row.
        return section.getChildAt(index).findViewById(com.calvedex.squad.R.id.llRoot);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View view) {
        // A fixed 1080 × 1920 size lets the list lay out its children without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The item view at position of a list, after a layout pass. */
    static View item(RecyclerView rv, int position) {
        // Requests and runs a layout so views for new adapter data exist. A position that doesn't
        // fit on the 1920-pixel screen has no view holder, and this throws.
        rv.requestLayout();
        idle();
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when some TextView under root shows text containing part. */
    static boolean showsText(View root, String part) {
        // Matches on contains and searches depth-first, stopping at the first hit.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

}
