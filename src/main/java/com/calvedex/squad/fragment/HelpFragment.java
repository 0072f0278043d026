/*
 * Shows a static help page: onCreateView inflates the help layout and returns it, without reading
 * arguments or wiring any views.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;

/**
 * The help page, opened from a course message's link.
 */
public class HelpFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager; attaching
        // it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
}
