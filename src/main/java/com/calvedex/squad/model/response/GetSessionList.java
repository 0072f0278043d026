/*
 * Wraps the "Sessions" JSON array as a list of Session objects; the getter returns null when the
 * key is missing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSessionList {

    @SerializedName("Sessions")
    @Expose
    private List<Session> sessions;

    public List<Session> getSessions() {
        return sessions;
    }
}
