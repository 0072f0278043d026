/*
 * Groups one round's exercises and stations under a key and a session id. setArrExerciseModel and
 * setArrStationModel each append one element per call instead of replacing the list, so entries
 * keep the order they were added in. Both lists start empty and are returned live, so callers can
 * also change them through the getters.
 */
package com.calvedex.squad.model.circuittimer;

import java.util.ArrayList;

public class RoundModel {
    private int session_id = 0;
    private String key = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<ExerciseModel> getArrExerciseModel() {
        return arrExerciseModel;
    }

    public void setArrExerciseModel(ExerciseModel exerciseModel) {
        this.arrExerciseModel.add(exerciseModel);
    }

    private ArrayList<ExerciseModel> arrExerciseModel = new ArrayList<>();

    public ArrayList<StationModel> getArrStationModel() {
        return arrStationModel;
    }

    public void setArrStationModel(StationModel stationModel) {
        this.arrStationModel.add(stationModel);
    }

    private ArrayList<StationModel> arrStationModel = new ArrayList<>();

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }
}
