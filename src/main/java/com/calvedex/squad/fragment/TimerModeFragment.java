/*
 * Collects the interval timer settings and, on START, turns them into a list of RoundStation
 * objects serialised to JSON for TimerPlayerFragment. Every round repeats the same preparation
 * time and the same number of identical stations, each holding the typed work and rest times as
 * text. Only the station and round counts are required before starting.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.circuittimer.RoundStation;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The interval timer set-up: preparation, work and rest times ("m:s"), stations per round and
 * rounds. START hands the rounds to TimerPlayerFragment as "roundStation".
 */
public class TimerModeFragment extends Fragment {

    /**
     * The fields are read only when START is pressed, so their contents at that moment are what
     * gets used.
     */
    private EditText edtPreparationTime, edtOnTime, edtOffTime, edtStations, edtRounds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer_mode, container, false);
        edtPreparationTime = (EditText) view.findViewById(R.id.edtPreparationTime);
        edtOnTime = (EditText) view.findViewById(R.id.edtOnTime);
        edtOffTime = (EditText) view.findViewById(R.id.edtOffTime);
        edtStations = (EditText) view.findViewById(R.id.edtStations);
        edtRounds = (EditText) view.findViewById(R.id.edtRounds);
        // An empty count is asked for, as the app's other forms do; an empty time reads as 0 (RoundStation).
        view.findViewById(R.id.btnStartTimer).setOnClickListener(v -> {
            // Stations are checked before rounds, so when both are empty only the stations toast
            // shows.
            if (edtStations.getText().toString().equals("")) {
                Util.showToast(getActivity(), "Please enter stations");
            } else if (edtRounds.getText().toString().equals("")) {
                Util.showToast(getActivity(), "Please enter rounds");
            } else {
                Bundle bundle = new Bundle();
                // The rounds travel to the player as a Gson-built JSON string under roundStation.
                bundle.putString("roundStation", new Gson().toJson(buildRounds()));
                ((MainActivity) getActivity()).loadFragment(new TimerPlayerFragment(), "TimerPlayer", bundle);
            }
        });
        return view;
    }

    private List<RoundStation> buildRounds() {
        List<RoundStation> rounds = new ArrayList<>();
        // Both counts are only checked for being non-empty, so they must hold whole numbers for
        // parseInt. A zero or negative count makes its loop run no times, giving no rounds or no
        // stations.
        int roundCount = Integer.parseInt(edtRounds.getText().toString());
        int stationCount = Integer.parseInt(edtStations.getText().toString());
        // For example, 3 rounds and 4 stations give 3 RoundStation objects with 4 stations each,
        // 12 stations in all, every one carrying the same on and off text.
        for (int r = 0; r < roundCount; r++) {
            RoundStation round = new RoundStation();
            // The preparation time is stored on every round, not once for the whole set.
            round.setPreparationTime(edtPreparationTime.getText().toString());
            List<RoundStation.Station> stations = new ArrayList<>();
            for (int s = 0; s < stationCount; s++) {
                RoundStation.Station station = new RoundStation.Station();
                station.setOnTime(edtOnTime.getText().toString());
                station.setOffTime(edtOffTime.getText().toString());
                stations.add(station);
            }
            round.setStations(stations);
            rounds.add(round);
        }
        return rounds;
    }
}
