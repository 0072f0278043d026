/*
 * Shows a single FOLLOW ALONG button under the title taken from the arguments. Tapping it opens
 * SessionOverviewFragment through MainActivity.loadFragment, passing the session id and date
 * copied from this fragment's own arguments.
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
 * A daily session's options: its title, and the follow-along overview of the session
 * ("exerciseSessionId") for its date.
 */
public class TrainOptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the Train hub's layout, so the title view and the button container match that
        // screen.
        View view = inflater.inflate(R.layout.fragment_train_menu, container, false);
        ((TextView) view.findViewById(R.id.txtTrainTitle)).setText(getArguments().getString("title"));
        Button button = new Button(getActivity());
        button.setText("FOLLOW ALONG");
        // The arguments are read when the button is tapped, not when the view is built, so they
        // must still hold exerciseSessionId and SessionDate at that moment.
        button.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("exerciseId", getArguments().getString("exerciseSessionId"));
            bundle.putString("SessionDate", getArguments().getString("SessionDate"));
            // The same session id goes out under two keys, exerciseId and completeid.
            bundle.putString("completeid", getArguments().getString("exerciseSessionId"));
            ((MainActivity) getActivity()).loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);
        });
        ((LinearLayout) view.findViewById(R.id.llTrainMenu)).addView(button);
        return view;
    }
}
