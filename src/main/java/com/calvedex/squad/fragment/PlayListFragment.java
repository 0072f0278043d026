/*
 * Inflates the playlist layout and sets its title from the FROMPAGE argument.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;

/**
 * The video series opened from the connect hub (FROMPAGE "RAW_CONNECT"): shows its title.
 */
public class PlayListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        // When arguments or the key are missing, an empty value is used and the title becomes
        // PLAYLIST. Only the exact, case-sensitive "RAW_CONNECT" selects the series title.
        String fromPage = getArguments() != null ? getArguments().getString("FROMPAGE", "") : "";
        ((TextView) view.findViewById(R.id.txtPlayListTitle)).setText(
                fromPage.equals("RAW_CONNECT") ? "RAW REALITY SERIES" : "PLAYLIST");
        return view;
    }
}
