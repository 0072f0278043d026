/*
 * Holds one row of a meal-plan list: a planned SquadMealSession, a logged meal entry, a set of
 * meal-type flags, a snack id, a list position and a header-disable flag. Nothing here maps it to
 * JSON; it is filled through its setters. Every flag starts false, snackId starts at 1 and
 * mealPosition at 0. The meal-type flags are separate booleans, so more than one can be true at
 * once.
 */
package com.calvedex.squad.model;

public class MyDataModel {
    private SquadMealSession squadMealSession;
    private MyDayDataModel.SquadUserActualMealList squadUserActualMealList;
    private boolean breakFast = false;
    private boolean lunch = false;
    private boolean dinner = false;
    private boolean snack = false;
    private boolean extra = false;
    /**
     * Read and written through isHeaderDisabled and setHeaderDisabled.
     */
    private boolean headerDisable = false;
    /**
     * Starts at 1, not 0, when never set.
     */
    private int snackId = 1;
    private int mealPosition = 0;

    public int getMealPosition() {
        return mealPosition;
    }

    /**
     * Returns this, so the call can be chained after construction, as in new
     * MyDataModel().setMealPosition(2).
     */
    public MyDataModel setMealPosition(int mealPosition) {
        this.mealPosition = mealPosition;
        return this;
    }

    public int getSnackId() {
        return snackId;
    }

    public void setSnackId(int snackId) {
        this.snackId = snackId;
    }

    public boolean isHeaderDisabled() {
        return headerDisable;
    }

    public void setHeaderDisabled(boolean headerDisabled) {
        this.headerDisable = headerDisabled;
    }

    public boolean isExtra() {
        return extra;
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
    }

    public SquadMealSession getSquadMealSession() {
        return squadMealSession;
    }

    public void setSquadMealSession(SquadMealSession squadMealSession) {
        this.squadMealSession = squadMealSession;
    }

    public MyDayDataModel.SquadUserActualMealList getSquadUserActualMealList() {
        return squadUserActualMealList;
    }

    public void setSquadUserActualMealList(MyDayDataModel.SquadUserActualMealList squadUserActualMealList) {
        this.squadUserActualMealList = squadUserActualMealList;
    }

    public boolean isBreakFast() {
        return breakFast;
    }

    public void setBreakFast(boolean breakFast) {
        this.breakFast = breakFast;
    }

    public boolean isLunch() {
        return lunch;
    }

    public void setLunch(boolean lunch) {
        this.lunch = lunch;
    }

    public boolean isDinner() {
        return dinner;
    }

    public void setDinner(boolean dinner) {
        this.dinner = dinner;
    }

    public boolean isSnack() {
        return snack;
    }

    public void setSnack(boolean snack) {
        this.snack = snack;
    }
}
