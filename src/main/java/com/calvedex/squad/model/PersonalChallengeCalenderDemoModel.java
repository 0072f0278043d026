/*
 * Holds one calendar day's date text and a checked flag. Both setters return this, so a day can be
 * built in one chained expression.
 */
package com.calvedex.squad.model;

public class PersonalChallengeCalenderDemoModel {
    String crrentDate;
    boolean isChecked;

    public String getCrrentDate() {
        return crrentDate;
    }

    public PersonalChallengeCalenderDemoModel setCrrentDate(String crrentDate) {
        this.crrentDate = crrentDate;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public PersonalChallengeCalenderDemoModel setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }
}
