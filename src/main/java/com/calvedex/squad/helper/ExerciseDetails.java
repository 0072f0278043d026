/*
 * A mutable holder for the columns of one stored exercise-details record, with no logic of its
 * own. It is built either empty and then filled through setters, or all at once through the full
 * constructor. Nothing is validated or converted, so dates, times and the exercise JSON stay as
 * the strings callers pass in.
 */
package com.calvedex.squad.helper;

/**
 * One row of DatabaseHelper's exerciseDetails table.
 */
public class ExerciseDetails {

    private int id;
    private int userId;
    /**
     * Raw JSON text, stored as it is; this class never parses it.
     */
    private String exerciseDetailsJson;
    private int exerciseSessionId;
    /**
     * Int-typed flag fields such as this one and isSync hold whatever number the caller stores; no
     * range is enforced here.
     */
    private int isCustom;
    private int sessionCompleteId;
    /**
     * This and the other date fields are plain strings with no format check, so readers and
     * writers must agree on the format.
     */
    private String weekStartDate;
    private String sessionDate;
    private String exerciseNames;
    private int isSync;
    /**
     * Kept as text like the other time fields; nothing here orders or compares these values.
     */
    private String lastUpdate;
    /**
     * exerciseId and exerciseCustomId sit side by side, and the class does not require one to be
     * zero when the other is set.
     */
    private int exerciseId;
    private String title;
    private int exerciseCustomId;
    private String calDate;
    private String selectedDate;
    private String workoutType;
    private String dayToday;
    private String timestamp;

    /**
     * Leaves every int field at 0 and every String null until the setters run.
     */
    public ExerciseDetails() {
    }

    /**
     * Arguments are positional, in field declaration order. Many neighbours share a type, such as
     * the int run from isCustom to sessionCompleteId or the String run from weekStartDate to
     * exerciseNames, so swapped arguments still compile and land silently in the wrong fields.
     */
    public ExerciseDetails(int id, int userId, String exerciseDetailsJson, int exerciseSessionId, int isCustom, int sessionCompleteId, String weekStartDate, String sessionDate, String exerciseNames, int isSync, String lastUpdate, int exerciseId, String title, int exerciseCustomId, String calDate, String selectedDate, String workoutType, String dayToday, String timestamp) {
        this.id = id;
        this.userId = userId;
        this.exerciseDetailsJson = exerciseDetailsJson;
        this.exerciseSessionId = exerciseSessionId;
        this.isCustom = isCustom;
        this.sessionCompleteId = sessionCompleteId;
        this.weekStartDate = weekStartDate;
        this.sessionDate = sessionDate;
        this.exerciseNames = exerciseNames;
        this.isSync = isSync;
        this.lastUpdate = lastUpdate;
        this.exerciseId = exerciseId;
        this.title = title;
        this.exerciseCustomId = exerciseCustomId;
        this.calDate = calDate;
        this.selectedDate = selectedDate;
        this.workoutType = workoutType;
        this.dayToday = dayToday;
        this.timestamp = timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getExerciseDetailsJson() {
        return exerciseDetailsJson;
    }

    /**
     * Setters replace values without checks, and a null String is accepted.
     */
    public void setExerciseDetailsJson(String exerciseDetailsJson) {
        this.exerciseDetailsJson = exerciseDetailsJson;
    }

    public int getExerciseSessionId() {
        return exerciseSessionId;
    }

    public void setExerciseSessionId(int exerciseSessionId) {
        this.exerciseSessionId = exerciseSessionId;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public int getSessionCompleteId() {
        return sessionCompleteId;
    }

    public void setSessionCompleteId(int sessionCompleteId) {
        this.sessionCompleteId = sessionCompleteId;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getExerciseNames() {
        return exerciseNames;
    }

    public void setExerciseNames(String exerciseNames) {
        this.exerciseNames = exerciseNames;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getExerciseCustomId() {
        return exerciseCustomId;
    }

    public void setExerciseCustomId(int exerciseCustomId) {
        this.exerciseCustomId = exerciseCustomId;
    }

    public String getCalDate() {
        return calDate;
    }

    public void setCalDate(String calDate) {
        this.calDate = calDate;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutType(String workoutType) {
        this.workoutType = workoutType;
    }

    public String getDayToday() {
        return dayToday;
    }

    public void setDayToday(String dayToday) {
        this.dayToday = dayToday;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
