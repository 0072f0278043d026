/*
 * Wraps the "Obj" array as a list of GetSquadExerciseSessionsInner entries, each a session id and
 * title; the getter returns null when the key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSquadExerciseSessions {

    @SerializedName("Obj")
    @Expose
    private List<GetSquadExerciseSessionsInner> obj;

    public List<GetSquadExerciseSessionsInner> getObj() {
        return obj;
    }
}
