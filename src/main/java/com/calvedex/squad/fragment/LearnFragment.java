/*
 * Shows the Learn menu and routes each of its five text entries to another screen through
 * MainActivity.loadFragment. The calendar entry and the live-session entry open the same
 * upcoming-webinars screen, told apart only by the FROMPAGE string in their bundles. The other
 * three entries load their fragments with no arguments.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/**
 * The Learn hub: webinars, the events calendar, live sessions, courses and forums.
 */
public class LearnFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, container, false);
        // Cast once and captured by every click listener below, so the host activity must be a
        // MainActivity.
        final MainActivity mainActivity = (MainActivity) getActivity();
        // Runs each time the view is created, before any listener is attached.
        mainActivity.funDrawer();
        view.findViewById(R.id.txtWebinars).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.loadFragment(new WebinarFragment(), "Webinar", null);
            }
        });
        view.findViewById(R.id.txtCalendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // LEARN here and ASHYLIVE_LEARN in the live-session entry are the only difference
                // between the two ways into UpcomingWebinarsFragment.
                bundle.putString("FROMPAGE", "LEARN");
                mainActivity.loadFragment(new UpcomingWebinarsFragment(), "UpcomingWebinars", bundle);
            }
        });
        view.findViewById(R.id.txtAshyLive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The same fragment and tag as the calendar entry; this FROMPAGE value is what
                // sets the two apart.
                bundle.putString("FROMPAGE", "ASHYLIVE_LEARN");
                mainActivity.loadFragment(new UpcomingWebinarsFragment(), "UpcomingWebinars", bundle);
            }
        });
        view.findViewById(R.id.txtCourses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded with a null bundle, like the webinars and forums entries.
                mainActivity.loadFragment(new CourseFragment(), "Course", null);
            }
        });
        view.findViewById(R.id.txtForums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.loadFragment(new ForumHomeFragment(), "ForumHome", null);
            }
        });
        return view;
    }
}
