/*
 * Reuses the plain achievement layout, sets its title to BADGES and fills its list with a
 * BadgeAdapter. No request is made and no argument is read.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.adapter.BadgeAdapter;

/**
 * The badge levels and the points each one takes (BadgeAdapter).
 */
public class BadgeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("BADGES");
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // BadgeAdapter receives nothing but the activity, so whatever rows it shows come from the
        // adapter itself.
        rvList.setAdapter(new BadgeAdapter(getActivity()));
        return view;
    }
}
