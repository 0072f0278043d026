/*
 * Fills the webinar page from the fragment arguments and wires three controls: play, the
 * activity's right back arrow, and the activity's logo. Play prefers the video list and falls back
 * to the podcast URL, starting ShowVideoActivity or PlaySoundActivity. The back arrow and the logo
 * live in MainActivity's layout, so this fragment resets their listeners each time its view is
 * created. goBack reads MainActivity's target name to choose which screen to load.
 */
package com.calvedex.squad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.PlaySoundActivity;
import com.calvedex.squad.activity.ShowVideoActivity;

import java.util.ArrayList;

/**
 * One webinar's page: its name, presenter, time, description and tags, with a control that plays
 * its video (or its podcast). Back returns to the screen MainActivity's target names.
 */
public class WebinarPlayFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webinar_play, container, false);
        // The arguments must be present, since every text below is read from them without a null
        // check.
        final Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.txtEventName)).setText(args.getString("EVENTNAME"));
        ((TextView) view.findViewById(R.id.txtPresenterName)).setText(args.getString("PRESENTERNAME"));
        ((TextView) view.findViewById(R.id.txtEventTime)).setText(args.getString("EVENTTIME"));
        ((TextView) view.findViewById(R.id.txtEventDescription)).setText(args.getString("EVENTDESCRIPTION"));
        // Tags are joined with a comma and a space, so [Sleep, Focus] becomes "Sleep, Focus".
        // Without a list, the tag view keeps the text from its layout.
        ArrayList<String> tagList = args.getStringArrayList("TAGLIST");
        if (tagList != null) {
            ((TextView) view.findViewById(R.id.txtTags)).setText(TextUtils.join(", ", tagList));
        }
        final ArrayList<String> videoList = args.getStringArrayList("VIDEOURL");
        // Defaults to the empty string, so the podcast check below compares against a non-null
        // value when the key is absent.
        final String podcastUrl = args.getString("PODCASTURL", "");
        TextView txtPlay = (TextView) view.findViewById(R.id.txtPlay);
        txtPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video wins when the first URL is non-empty. With three URLs, the first plays
                // and the other two go along as VIDEO_URL_NEXT. Otherwise the podcast plays, and
                // with neither one a tap does nothing.
                if (videoList != null && videoList.size() > 0 && !videoList.get(0).equals("")) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", videoList.get(0));
                    // subList is a view backed by the original list, so it is copied into a new
                    // ArrayList for the extra.
                    intent.putStringArrayListExtra("VIDEO_URL_NEXT", new ArrayList<>(videoList.subList(1, videoList.size())));
                    startActivity(intent);
                } else if (!podcastUrl.equals("")) {
                    Intent intent = new Intent(getActivity(), PlaySoundActivity.class);
                    intent.putExtra("SOUNDURL", podcastUrl);
                    startActivity(intent);
                }
            }
        });

        // These views belong to the activity, not to this fragment's layout. The arrow is made
        // visible and its listener is replaced whenever this page is shown.
        ImageView imgRightBack = (ImageView) getActivity().findViewById(R.id.imgRightBack);
        imgRightBack.setVisibility(View.VISIBLE);
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        final MainActivity main = (MainActivity) getActivity();
        main.findViewById(R.id.imgLogo).setOnClickListener(v -> main.loadFragment(new HomeFragment(), "home", null));
        return view;
    }

    /** Back to where the webinar was opened from, as recorded in MainActivity's target. */
    private void goBack() {
        MainActivity mainActivity = (MainActivity) getActivity();
        String target = mainActivity.getTargetFragment();
        Bundle bundle = new Bundle();
        // Target names are matched exactly. Any other value falls back to LearnFragment.
        if (target.equals("Webinars")) {
            // Only the Webinars and Mywatclist targets pass a flag bundle; the other screens load
            // with null arguments.
            bundle.putString("WEBINARPLAY", "TRUE");
            mainActivity.loadFragment(new WebinarFragment(), "Webinar", bundle);
        } else if (target.equals("Mywatclist")) {
            bundle.putString("FROMWEBINAR", "TRUE");
            mainActivity.loadFragment(new MyWatchListFragment(), "MyWatchList", bundle);
        } else if (target.equals("UpcomingWebinars")) {
            mainActivity.loadFragment(new UpcomingWebinarsFragment(), "UpcomingWebinars", null);
        } else if (target.equals("Appreciate")) {
            mainActivity.loadFragment(new AppreciateFragment(), "Appreciate", null);
        } else {
            mainActivity.loadFragment(new LearnFragment(), "Learn", null);
        }
    }
}
