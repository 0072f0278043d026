/*
 * Fetches one session's details by the exerciseId argument, shows its title, duration and exercise
 * names, and keeps the result in session for the two buttons. Both buttons do nothing until a
 * reply has set session. startSession copies the caller's arguments and adds a JSON data array for
 * the player, with a title-only first entry and every other entry turned into a circuit. It also
 * adds the session's id, title, duration, type and any flow id and video links. editSession sends
 * only the session id and an origin marker.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One session's overview: its title, duration and exercises (GetWorkoutDetails for the
 * "exerciseId" argument). START plays it in VideoPlayerFragment with the caller's arguments plus
 * the exercises and, for a follow-along session, its flow and video links; EDIT opens it in AddEditSession.
 */
public class SessionOverviewFragment extends Fragment {

    private TextView txtSessionTitle, txtSessionDuration;
    private LinearLayout llSessionExercises;
    /**
     * Null until a good overview reply arrives; both buttons return early while it is null.
     */
    private SessionOverViewModel.Obj session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_overview, container, false);
        txtSessionTitle = (TextView) view.findViewById(R.id.txtSessionTitle);
        txtSessionDuration = (TextView) view.findViewById(R.id.txtSessionDuration);
        llSessionExercises = (LinearLayout) view.findViewById(R.id.llSessionExercises);
        view.findViewById(R.id.btnStartSession).setOnClickListener(v -> startSession());
        view.findViewById(R.id.btnEditSession).setOnClickListener(v -> editSession());
        getSessionOverView();
        return view;
    }

    private void getSessionOverView() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> queryHm = new HashMap<>();
        // The second account's user id is sent as its stored string.
        queryHm.put("userId", new SharedPreference(getActivity()).read("ABBBCOnlineUserId", ""));
        // The arguments must be present and hold an exerciseId string, which is sent unchanged.
        queryHm.put("ExerciseSessionId", getArguments().getString("exerciseId"));
        queryHm.put("personalisedOne", false);
        new SessionServiceImpl(getActivity()).getSessionOverView(queryHm).enqueue(new Callback<SessionOverViewModel>() {
            @Override
            public void onResponse(Call<SessionOverViewModel> call, Response<SessionOverViewModel> response) {
                if (!isAdded()) {
                    return;
                }
                // A missing body or obj shows an error dialog and leaves session as it was, so the
                // buttons stay inactive on a first load.
                if (response.body() != null && response.body().getObj() != null) {
                    session = response.body().getObj();
                    txtSessionTitle.setText(session.getSessionTitle());
                    txtSessionDuration.setText(session.getDuration() + " min");
                    // Cleared first, so a second load does not add more rows after the old ones.
                    llSessionExercises.removeAllViews();
                    // getExercises must not be null here, and each exercise becomes one plain
                    // TextView row.
                    for (SessionOverViewModel.Exercise exercise : session.getExercises()) {
                        TextView txtExercise = new TextView(getActivity());
                        txtExercise.setText(exercise.getName());
                        llSessionExercises.addView(txtExercise);
                    }
                } else {
                    Util.showDialog(getActivity(), "Alert", "An error occured", false);
                }
            }

            @Override
            public void onFailure(Call<SessionOverViewModel> call, Throwable t) {
                // A failure is only logged, with no message, and session stays as it was.
                t.printStackTrace();
            }
        });
    }

    private void startSession() {
        if (session == null) {
            return;
        }
        // A copy, so the keys added below do not change this fragment's own arguments.
        Bundle bundle = new Bundle(getArguments());
        // The player takes the first entry as the round title and plays the circuit stations after it: a plain exercise
        // goes to it as a one-entry circuit of itself (as the server sends it) with the exercise's own set count.
        List<SessionOverViewModel.Exercise> exercises = new ArrayList<>(session.getExercises());
        // Exercise is an inner class, so building one needs an outer SessionOverViewModel
        // instance.
        SessionOverViewModel.Exercise roundTitle = new SessionOverViewModel().new Exercise();
        roundTitle.setName(session.getSessionTitle());
        // The title entry is marked as not a circuit, and the loop below starts at index 1, so it
        // is never converted.
        roundTitle.setIsCircuit(false);
        exercises.add(0, roundTitle);
        // Serialized with Gson so the entries can be edited as JSON; IsCircuit, CircuitExercises
        // and SetCount below are the serialized field names.
        JsonArray data = new Gson().toJsonTree(exercises).getAsJsonArray();
        // Example: for data = [title, A (circuit), B (plain, SetCount 3)], A is left alone, while
        // B gets IsCircuit true and its first circuit exercise gets SetCount 3.
        for (int i = 1; i < data.size(); i++) {
            JsonObject station = data.get(i).getAsJsonObject();
            if (!station.get("IsCircuit").getAsBoolean()) {
                station.addProperty("IsCircuit", true);
                // A plain entry must carry a non-empty CircuitExercises array, because get(0)
                // reads its first element.
                station.getAsJsonArray("CircuitExercises").get(0).getAsJsonObject().add("SetCount", station.get("SetCount"));
            }
        }
        bundle.putString("data", data.toString());
        // The int id is passed on as a string under the same key this fragment reads its own id
        // from.
        bundle.putString("exerciseId", "" + session.getExerciseSessionId());
        bundle.putString("title", session.getSessionTitle());
        bundle.putInt("duration", session.getDuration());
        bundle.putString("workouttype", session.getWorkoutType());
        // A follow-along session (flow 1) plays, and downloads for offline play, one video.
        if (session.getSessionFlowId() != null) {
            bundle.putInt("flowId", session.getSessionFlowId());
        }
        // All three links are added whenever videoLink is set; the download and public links may
        // still be null.
        if (session.getVideoLink() != null) {
            bundle.putString("videolink", session.getVideoLink());
            bundle.putString("downloadvideolink", session.getDownloadVideoLink());
            bundle.putString("publicvideourl", session.getPublicVideoUrl());
        }
        ((MainActivity) getActivity()).loadFragment(new VideoPlayerFragment(), "VideoPlayer", bundle);
    }

    private void editSession() {
        if (session == null) {
            return;
        }
        // A fresh bundle, so unlike START none of the caller's arguments reach the editor.
        Bundle bundle = new Bundle();
        bundle.putInt("exerciseSessionId", session.getExerciseSessionId());
        bundle.putString("origin", "slist");
        ((MainActivity) getActivity()).loadFragment(new AddEditSession(), "AddEditSession", bundle);
    }
}
