/*
 * Explains the habit builder on the shared achieve layout and adds a GOT IT button that opens
 * HabbitBuilderFragment with this fragment's own arguments.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/**
 * How the habit builder works; "GOT IT" goes on to the weekly checklist with the arguments this
 * screen was opened with.
 */
public class HabbitBuilderHowtoUseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("HOW TO USE THE HABIT BUILDER");
        ((TextView) view.findViewById(R.id.txtAchieveDetail)).setText(
                "Add the habits you want to build, then tick each day you kept them. Save your ticks for the week.");
        // The button is created in code and appended to llAchieveButtons, because this layout is
        // shared with other screens.
        Button btnGotIt = new Button(getActivity());
        btnGotIt.setText("GOT IT");
        // getArguments is read when the button is tapped and forwarded as it is; if this screen
        // was opened without arguments, HabbitBuilderFragment gets none either.
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new HabbitBuilderFragment(), "HabbitBuilder", getArguments());
            }
        });
        ((LinearLayout) view.findViewById(R.id.llAchieveButtons)).addView(btnGotIt);
        return view;
    }
}
