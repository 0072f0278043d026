/*
 * Inflates the buddy menu and wires its three rows so that each opens a new list fragment through
 * MainActivity.loadFragment, with a tag naming the screen and no arguments. The cast to
 * MainActivity means this fragment only works while hosted by that activity.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.accountabilitybuddy.FindMeABuddyFragment;
import com.calvedex.squad.fragment.accountabilitybuddy.MyBuddyListFragment;
import com.calvedex.squad.fragment.accountabilitybuddy.SearchBuddyListFragment;

/**
 * Accountability buddies: leads to my buddies, the buddy requests to answer ("find me a buddy")
 * and the buddy search.
 */
public class AccountabilityBuddyListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accountability_buddy_list, container, false);
        // Each click creates a new fragment instance rather than reusing one.
        view.findViewById(R.id.rlMyBuddies).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new MyBuddyListFragment(), "MyBuddyList", null);
            }
        });
        // The buddy requests screen, opened in the same way as the other rows.
        view.findViewById(R.id.rlFindMeABuddy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new FindMeABuddyFragment(), "FindMeABuddy", null);
            }
        });
        // The search screen gets no arguments, so anything it needs it has to find on its own.
        view.findViewById(R.id.rlSearchBuddy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new SearchBuddyListFragment(), "SearchBuddyList", null);
            }
        });
        return view;
    }
}
