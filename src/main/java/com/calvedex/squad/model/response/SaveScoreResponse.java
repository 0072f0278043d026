/*
 * Wraps a list of ScoreFinisherModel in the TaskDetail field, which has a getter but no setter.
 */
package com.calvedex.squad.model.response;

import com.calvedex.squad.model.ScoreFinisherModel;

import java.util.ArrayList;

public class SaveScoreResponse {

    ArrayList<ScoreFinisherModel> TaskDetail;

    public ArrayList<ScoreFinisherModel> getTaskDetail() {
        return TaskDetail;
    }
}
