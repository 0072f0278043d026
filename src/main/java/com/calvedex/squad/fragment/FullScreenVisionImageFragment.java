/*
 * Shows a single image on the plain achieve layout, loaded with Glide through Util from the "img"
 * argument.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvedex.squad.R;
import com.calvedex.squad.util.Util;

/**
 * The vision board picture (argument "img", its URL) on its own.
 */
public class FullScreenVisionImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ImageView imgAchieve = (ImageView) view.findViewById(R.id.imgAchieve);
        // The image view is made visible explicitly; with no arguments or no "img" value it stays
        // visible but empty.
        imgAchieve.setVisibility(View.VISIBLE);
        if (getArguments() != null && getArguments().getString("img") != null) {
            Util.downloadphotowithGlide(getActivity(), imgAchieve, getArguments().getString("img"));
        }
        return view;
    }
}
