package com.calvedex.squad.util;

import android.content.Context;

import com.calvedex.squad.model.response.MyGoalListResponseModel;

/**
 * Schedules the local reminders of an action just saved: the same alarms as an action listed
 * under its goal.
 */
public class SetLocalNotificationForAction {

    public static void setNotificationForAction(MyGoalListResponseModel.GoalActionDetail details, Context context) {
        // Delegates unchanged, so a saved action and an action listed under its goal get identical
        // alarms.
        SetNotificationForActionUnderGoal.SetNotificationForActionUnderGoal(details, context);
    }
}
