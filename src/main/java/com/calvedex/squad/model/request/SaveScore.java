/*
 * Gathers a user id, finisher id, session id, key and a list of ScoreFinishReq task details into
 * one score request.
 */
package com.calvedex.squad.model.request;

import java.util.List;

public class SaveScore {
  /**
   * UserID and FinisherId are primitive ints, so they read 0 when never set, while the String
   * fields stay null.
   */
  public int UserID;
  public int FinisherId;
  public String UserSessionID;
  public String Key;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getFinisherId() {
        return FinisherId;
    }

    public void setFinisherId(int finisherId) {
        FinisherId = finisherId;
    }

    public String getUserSessionID() {
        return UserSessionID;
    }

    public void setUserSessionID(String userSessionID) {
        UserSessionID = userSessionID;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public List<ScoreFinishReq> getTaskDetail() {
        return TaskDetail;
    }

    public void setTaskDetail(List<ScoreFinishReq> taskDetail) {
        TaskDetail = taskDetail;
    }

    /**
     * Null until set; each ScoreFinishReq element carries its own OkHttp body parts.
     */
    public List<ScoreFinishReq> TaskDetail;
}
