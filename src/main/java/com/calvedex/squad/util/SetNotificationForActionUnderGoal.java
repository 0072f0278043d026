/*
 * Turns one goal action's reminder settings into repeating AlarmManager broadcasts. The public
 * entry first cancels the broadcasts the action already has. If push reminders are on, it then
 * branches on the frequency id to build start calendars: two times a day, one start per selected
 * weekday on a 7- or 14-day cycle, a day of the month, or the 1st of each selected month. Most
 * branches pass their calendars to atBetweenTwiceBetweenCheck, which sets the time of day from the
 * reminder option and builds the PendingIntents. It then calls switchMethodSet, which rolls past
 * starts forward and registers the alarms. The static requestCode counter, reset to 0 on each
 * call, numbers every PendingIntent in the order it is made.
 */
package com.calvedex.squad.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.calvedex.squad.model.response.MyGoalListResponseModel;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Schedules reminder alarms for one goal action through AlarmManager. Every broadcast goes to
 * AlarmReceiver with the action "<id>ACTION". Each PendingIntent is told apart by a request code:
 * 0, 1, 2... in the order the action's alarms are set.
 */
public class SetNotificationForActionUnderGoal {

    /** Two alarms on each of twelve months: the most one action sets. */
    private static final int MAX_ALARMS = 24;
    /** The request code of the action's next alarm. */
    private static int requestCode;

    /**
     * Entry point for one action; context must be non-null because the alarm service is fetched
     * from it. When push is on, frequency ids 1 to 6 pick the branches below. Any other id still
     * runs the cancel loop but sets nothing. Within a branch, each day or month sits in its own
     * try blocks. An exception for one of them is printed and the next is still tried. Calling
     * this again after an edit replaces the action's alarms, because the cancel loop runs before
     * any new PendingIntent is made.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void SetNotificationForActionUnderGoal(MyGoalListResponseModel.GoalActionDetail goalActionDetail, Context context) {
        if (goalActionDetail != null) {
            // A null detail, or a frequency id that is null or 0, returns before the cancel loop,
            // so alarms set earlier for this action stay as they are.
            if (goalActionDetail.getFrequencyId() != null && goalActionDetail.getFrequencyId() != 0) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Only the component and action are set on this intent. PendingIntent matching
                // ignores extras, so this bare intent finds the broadcasts built later with extras
                // under the same request codes.
                Intent intent=new Intent(context, AlarmReceiver.class);
                // The action string ties every alarm to one action id. For example, id 42 gives
                // "42ACTION", so canceling request code 0 here never touches code 0 of another
                // action.
                intent.setAction(goalActionDetail.getId()+"ACTION");
                // FLAG_NO_CREATE returns each broadcast of this action still set (request codes 0
                // to MAX_ALARMS - 1), or null. It never creates one just to cancel it.
                for (requestCode = 0; requestCode < MAX_ALARMS; requestCode++) {
                    PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
                    if (pending != null) {
                        alarmManager.cancel(pending);
                    }
                }
                // The cancel loop leaves requestCode at MAX_ALARMS. Resetting it here makes the
                // first new PendingIntent reuse code 0, which keeps every new code inside the 0 to
                // 23 range that the next call's cancel loop sweeps.
                requestCode = 0;
                // A reminder that is off sets no alarm.
                if (!Boolean.TRUE.equals(goalActionDetail.getPushNotification())) {
                    // Returning only after the cancel loop means that switching push off still
                    // clears alarms set earlier. Boolean.TRUE.equals also treats a null flag as
                    // off.
                    return;
                }
                // Frequency id 1: two start times, today or tomorrow, handed on with TYPE "",
                // which switchMethodSet repeats every day.
                if (goalActionDetail.getFrequencyId() - 1 == 0) {
                    // These two snapshots of now are taken before the target calendars. A target
                    // built from the same instant therefore compares as not past.
                    Calendar tempCalenderGlobal = Calendar.getInstance();
                    Calendar tempCalenderGlobal1 = Calendar.getInstance();

                    Calendar mCalenderTemp = Calendar.getInstance();
                    Calendar mCalenderTemp1 = Calendar.getInstance();
                    try {
                        // The hour set here is the raw number from getReminderAt1(). It only
                        // decides below whether the start moves to tomorrow, because
                        // atBetweenTwiceBetweenCheck later resets the hour to that number minus
                        // one.
                        mCalenderTemp.set(Calendar.HOUR_OF_DAY, Integer.parseInt(goalActionDetail.getReminderAt1()));
                        mCalenderTemp.set(Calendar.MINUTE, 0);
                        mCalenderTemp.set(Calendar.SECOND, 0);

                        Log.e("REMINDER1", Integer.parseInt(goalActionDetail.getReminderAt1()) + ">>>>>>>");

                        mCalenderTemp1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(goalActionDetail.getReminderAt2()));
                        mCalenderTemp1.set(Calendar.MINUTE, 0);
                        mCalenderTemp1.set(Calendar.SECOND, 0);
                        Log.e("REMINDER2", Integer.parseInt(goalActionDetail.getReminderAt2()) + ">>>>>>>");

                    } catch (NumberFormatException e) {
                        // If reminderAt1 fails to parse, neither calendar gets an hour, and both
                        // keep their creation time. atBetweenTwiceBetweenCheck parses the same
                        // strings again, and with a null first hour it sets no alarm. A bad
                        // reminderAt2 alone still lets option 0 set its alarm.
                        e.printStackTrace();
                    }

                    // Worked example with reminder "9": the start is 09:00 today. At 08:30 it is
                    // not past and stays today; the hour later becomes 8, which is past, so
                    // rollPastStartForward moves it to 08:00 tomorrow. At 10:00, 09:00 is past, so
                    // it moves to tomorrow here and ends at 08:00 tomorrow.
                    if (tempCalenderGlobal.getTime().compareTo(mCalenderTemp.getTime()) > 0)
                        mCalenderTemp.add(Calendar.DATE, 1);
                    if (tempCalenderGlobal1.getTime().compareTo(mCalenderTemp1.getTime()) > 0)
                        mCalenderTemp1.add(Calendar.DATE, 1);
                    try {
                        // The model's reminder option minus one selects 0, 1 or 2 inside
                        // atBetweenTwiceBetweenCheck. A null option throws while subtracting, and
                        // the catch below prints it, so no alarm is set. Here the second calendar
                        // is passed as the end so that option 2 can schedule both hours.
                        atBetweenTwiceBetweenCheck(mCalenderTemp, mCalenderTemp1, goalActionDetail.getReminderOption() - 1,
                                goalActionDetail.getReminderAt1(), goalActionDetail.getReminderAt2(),
                                goalActionDetail.getId(), context, "", goalActionDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (goalActionDetail.getFrequencyId() - 1 == 1) {
                    // Frequency id 2 schedules right here, not through atBetweenTwiceBetweenCheck.
                    // It always sets two daily alarms at the two reminder numbers minus one,
                    // whatever the reminder option. There is no roll-forward loop and no past
                    // check before setRepeating. With requestCode just reset, the two alarms take
                    // codes 0 and 1.
                    Calendar tempCalenderGlobal = Calendar.getInstance();
                    Calendar tempCalenderGlobal1 = Calendar.getInstance();

                    Calendar mCalenderTemp = Calendar.getInstance();
                    Calendar mCalenderTemp1 = Calendar.getInstance();
                    try {
                        // Subtracting one gives the same hour that atBetweenTwiceBetweenCheck
                        // would use. A value of 0 gives hour -1, which the lenient calendar
                        // resolves to 23:00 of the previous day. The check below then moves that
                        // to 23:00 today.
                        mCalenderTemp.set(Calendar.HOUR_OF_DAY, Integer.parseInt(goalActionDetail.getReminderAt1()) - 1);
                        mCalenderTemp.set(Calendar.MINUTE, 0);
                        mCalenderTemp.set(Calendar.SECOND, 0);

                        mCalenderTemp1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(goalActionDetail.getReminderAt2()) - 1);
                        mCalenderTemp1.set(Calendar.MINUTE, 0);
                        mCalenderTemp1.set(Calendar.SECOND, 0);
                    } catch (NumberFormatException e) {
                        // If a string fails to parse, the calendars not yet given an hour keep
                        // their creation time, milliseconds after the snapshots. They are not
                        // moved a day ahead, so those alarms start at about now and repeat daily
                        // from there.
                        e.printStackTrace();
                    }
                    // Debug output to standard out: the first start, now, the second start, and
                    // the sign of the comparison that decides the roll below.
                    System.out.println("DATE>>>>>>" + mCalenderTemp.getTime());
                    System.out.println("DATE>>>>>>" + tempCalenderGlobal.getTime());
                    System.out.println("DATE>>>>>>" + mCalenderTemp1.getTime());
                    System.out.println("DATE>>>>>>" + tempCalenderGlobal.getTime().compareTo(mCalenderTemp.getTime()));

                    // A start already past moves to the same hour tomorrow. Only one day is added,
                    // and the result is not checked again.
                    if (tempCalenderGlobal.getTime().compareTo(mCalenderTemp.getTime()) > 0)
                        mCalenderTemp.add(Calendar.DATE, 1);

                    if (tempCalenderGlobal1.getTime().compareTo(mCalenderTemp1.getTime()) > 0)
                        mCalenderTemp1.add(Calendar.DATE, 1);
                    try {
                        // The two intents differ only in the PENDINGINTENTID extra. Their distinct
                        // request codes make them two separate PendingIntents, and
                        // FLAG_UPDATE_CURRENT writes these extras into any existing PendingIntent
                        // with the same code and action.
                        Intent intentAlarm = new Intent(context, AlarmReceiver.class);
                        intentAlarm.setAction(goalActionDetail.getId()+"ACTION");
                        intentAlarm.putExtra("NOTIFICATIONTYPE", "ACTIONLIST");
                        intentAlarm.putExtra("NOTIFICATIONID", goalActionDetail.getId());
                        intentAlarm.putExtra("NOTIFICATIONHEADING", goalActionDetail.getName());
                        // Post-increment: this alarm takes the current value, 0 after the reset
                        // above, and leaves 1 for intentAlarm1. The receiver gets the same number
                        // back in the PENDINGINTENTID extra.
                        int PendingIntentId = requestCode++;
                        intentAlarm.putExtra("PENDINGINTENTID", PendingIntentId);
                        PendingIntent pendingIntent = PendingIntent
                                .getBroadcast(context, PendingIntentId, intentAlarm,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                        Intent intentAlarm1 = new Intent(context, AlarmReceiver.class);
                        intentAlarm1.setAction(goalActionDetail.getId()+"ACTION");
                        intentAlarm1.putExtra("NOTIFICATIONTYPE", "ACTIONLIST");
                        intentAlarm1.putExtra("NOTIFICATIONID", goalActionDetail.getId());
                        intentAlarm1.putExtra("NOTIFICATIONHEADING", goalActionDetail.getName());
                        int PendingIntentId1 = requestCode++;
                        intentAlarm1.putExtra("PENDINGINTENTID", PendingIntentId1);
                        PendingIntent pendingIntent1 = PendingIntent
                                .getBroadcast(context, PendingIntentId1, intentAlarm1,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                        // setRepeating on a PendingIntent that already has an alarm replaces that
                        // alarm. From API 19 on, repeating alarms are inexact, so delivery may
                        // shift within a window the system chooses.
                        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTemp.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, pendingIntent);

                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTemp1.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, pendingIntent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (goalActionDetail.getFrequencyId() - 1 == 2) {
                    // Frequency id 3: each selected weekday, tried from Sunday to Saturday,
                    // becomes its own start with TYPE "WEEKLY", which repeats every 7 days. An
                    // exception while reading a day's flag or building its calendars is caught by
                    // this outer block, and the next day is still tried.
                    try {
                        if (goalActionDetail.getSunday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklySunday = Calendar.getInstance();
                            // Setting DAY_OF_WEEK on the current instant moves to Sunday of the
                            // current calendar week and keeps the current time of day. Which
                            // Sunday that is follows the locale's first day of the week, so it can
                            // fall before or after today.
                            mCalenderWeeklySunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            // verifiedCalender becomes the second alarm's start only when the
                            // reminder option is 2. Options 0 and 1 build it but never schedule
                            // it.
                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            // Only a weekday earlier than now in this week is rolled. Both targets
                            // were made after tempCalenderGlobal, so today's own weekday compares
                            // as not past, even if its reminder hour turns out earlier than now.
                            // rollPastStartForward handles that case later.
                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklySunday.getTime()) > 0) {
                                // Setting WEEK_OF_MONTH and then DAY_OF_WEEK makes the calendar
                                // resolve from the week-of-month fields, giving this weekday one
                                // week later. A week number past the month's last week is carried
                                // into the next month by the lenient calendar.
                                mCalenderWeeklySunday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 1);
                                mCalenderWeeklySunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                                // Two weeks ahead puts the second start one week after the first
                                // whenever the roll happens. Without a roll, both starts are on
                                // the same day.
                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            }


                            try {
                                // Option 2 takes two request codes for this day, and options 0 and
                                // 1 take one. With every day selected and option 2, Sunday to
                                // Saturday take codes 0 to 13.
                                atBetweenTwiceBetweenCheck(mCalenderWeeklySunday, verifiedCalender, goalActionDetail.getReminderOption() - 1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "WEEKLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Each weekday block repeats the Sunday steps on its own fresh calendars
                        // and snapshot, so one day's roll never changes another day's start.
                        if (goalActionDetail.getMonday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyMonday = Calendar.getInstance();
                            mCalenderWeeklyMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyMonday.getTime()) > 0) {
                                mCalenderWeeklyMonday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 1);
                                mCalenderWeeklyMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            }

                            // Debug output of now and the Monday start before its hour is set.
                            System.out.println("MONDAY>>>>>" + tempCalenderGlobal.getTime());
                            System.out.println("MONDAY>>>>>" + mCalenderWeeklyMonday.getTime());
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyMonday, verifiedCalender, goalActionDetail.getReminderOption() - 1,
                                        goalActionDetail.getReminderAt1(), goalActionDetail.getReminderAt2(),
                                        goalActionDetail.getId(), context, "WEEKLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Request codes follow the days actually selected. With only Tuesday and
                        // Friday on and option 0, Tuesday takes code 0 and Friday code 1.
                        if (goalActionDetail.getTuesday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyTuesday = Calendar.getInstance();
                            mCalenderWeeklyTuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyTuesday.getTime()) > 0) {
                                mCalenderWeeklyTuesday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 1);
                                mCalenderWeeklyTuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyTuesday, verifiedCalender, goalActionDetail.getReminderOption() - 1,
                                        goalActionDetail.getReminderAt1(), goalActionDetail.getReminderAt2(),
                                        goalActionDetail.getId(), context, "WEEKLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // For Wednesday, when this week's Wednesday is past, the start is the
                        // Wednesday of the next week in the month, and verifiedCalender the one
                        // after.
                        if (goalActionDetail.getWednesday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyWednesday = Calendar.getInstance();
                            mCalenderWeeklyWednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyWednesday.getTime()) > 0) {
                                mCalenderWeeklyWednesday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 1);
                                mCalenderWeeklyWednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyWednesday, verifiedCalender, goalActionDetail.getReminderOption() - 1,
                                        goalActionDetail.getReminderAt1(), goalActionDetail.getReminderAt2(),
                                        goalActionDetail.getId(), context, "WEEKLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Thursday uses the same one-week roll and the same shared counter. Its
                        // codes come right after those taken by the days before it in this call.
                        if (goalActionDetail.getThursday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyThursday = Calendar.getInstance();
                            mCalenderWeeklyThursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyThursday.getTime()) > 0) {
                                mCalenderWeeklyThursday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 1);
                                mCalenderWeeklyThursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyThursday, verifiedCalender, goalActionDetail.getReminderOption() - 1,
                                        goalActionDetail.getReminderAt1(), goalActionDetail.getReminderAt2(),
                                        goalActionDetail.getId(), context, "WEEKLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A failure in Friday's block is printed and leaves the earlier days'
                        // alarms in place. Saturday is still tried afterwards.
                        if (goalActionDetail.getFriday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyFriday = Calendar.getInstance();
                            mCalenderWeeklyFriday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyFriday.getTime()) > 0) {
                                mCalenderWeeklyFriday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 1);
                                mCalenderWeeklyFriday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyFriday, verifiedCalender, goalActionDetail.getReminderOption() - 1,
                                        goalActionDetail.getReminderAt1(), goalActionDetail.getReminderAt2(),
                                        goalActionDetail.getId(), context, "WEEKLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Saturday is the last day tried, so its codes are the highest this branch
                        // takes. With all days on and option 2 they are 12 and 13.
                        if (goalActionDetail.getSaturday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklySaturday = Calendar.getInstance();
                            mCalenderWeeklySaturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklySaturday.getTime()) > 0) {
                                mCalenderWeeklySaturday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 1);
                                mCalenderWeeklySaturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklySaturday, verifiedCalender, goalActionDetail.getReminderOption() - 1,
                                        goalActionDetail.getReminderAt1(), goalActionDetail.getReminderAt2(),
                                        goalActionDetail.getId(), context, "WEEKLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (goalActionDetail.getFrequencyId() - 1 == 3) {
                    // Frequency id 4: the same per-weekday starts as the weekly branch, but TYPE
                    // "FORTNIGHTLY" repeats every 14 days, and a past weekday moves two weeks
                    // ahead. Both calendars always get the same week here, so before any
                    // roll-forward both alarms of option 2 fall on one day.
                    try {
                        if (goalActionDetail.getSunday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklySunday = Calendar.getInstance();
                            mCalenderWeeklySunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklySunday.getTime()) > 0) {
                                // Sunday past in this week moves to the Sunday two weeks on.
                                // rollPastStartForward then adds 14 days only if the start, with
                                // its hour set, is still before now.
                                mCalenderWeeklySunday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                mCalenderWeeklySunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklySunday, verifiedCalender, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "FORTNIGHTLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (goalActionDetail.getMonday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyMonday = Calendar.getInstance();
                            mCalenderWeeklyMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyMonday.getTime()) > 0) {
                                // Worked example: now is Wednesday of week 2, with a Sunday-first
                                // week. This week's Monday is past, so the start becomes Monday of
                                // week 4, 12 days ahead, and the 14-day cycle runs from there.
                                mCalenderWeeklyMonday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                mCalenderWeeklyMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyMonday, verifiedCalender, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "FORTNIGHTLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The Tuesday block follows the same two-week roll on its own calendars. A
                        // Tuesday later this week keeps the current week.
                        if (goalActionDetail.getTuesday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyTuesday = Calendar.getInstance();
                            mCalenderWeeklyTuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyTuesday.getTime()) > 0) {
                                mCalenderWeeklyTuesday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                mCalenderWeeklyTuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyTuesday, verifiedCalender, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "FORTNIGHTLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Wednesday itself, checked on a Wednesday, is not rolled here, because
                        // the target was made after the snapshot. Only its hour then decides, in
                        // rollPastStartForward, whether 14 days are added.
                        if (goalActionDetail.getWednesday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyWednesday = Calendar.getInstance();
                            mCalenderWeeklyWednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyWednesday.getTime()) > 0) {
                                mCalenderWeeklyWednesday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                mCalenderWeeklyWednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyWednesday, verifiedCalender, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "FORTNIGHTLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Thursday's request codes continue from whatever the earlier selected
                        // days took in this call.
                        if (goalActionDetail.getThursday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyThursday = Calendar.getInstance();
                            mCalenderWeeklyThursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyThursday.getTime()) > 0) {
                                mCalenderWeeklyThursday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                mCalenderWeeklyThursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyThursday, verifiedCalender, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "FORTNIGHTLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // An exception for Friday is printed, and the loop of day blocks goes on
                        // to Saturday.
                        if (goalActionDetail.getFriday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklyFriday = Calendar.getInstance();
                            mCalenderWeeklyFriday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklyFriday.getTime()) > 0) {
                                mCalenderWeeklyFriday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                mCalenderWeeklyFriday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklyFriday, verifiedCalender, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "FORTNIGHTLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Saturday is the last fortnightly day tried. With all seven days and
                        // option 2, this branch uses codes 0 to 13, as the weekly one does.
                        if (goalActionDetail.getSaturday()) {
                            Calendar tempCalenderGlobal = Calendar.getInstance();
                            Calendar mCalenderWeeklySaturday = Calendar.getInstance();
                            mCalenderWeeklySaturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            Calendar verifiedCalender = Calendar.getInstance();
                            verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            if (tempCalenderGlobal.getTime().compareTo(mCalenderWeeklySaturday.getTime()) > 0) {
                                mCalenderWeeklySaturday.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                mCalenderWeeklySaturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                                verifiedCalender.set(Calendar.WEEK_OF_MONTH, tempCalenderGlobal.get(Calendar.WEEK_OF_MONTH) + 2);
                                verifiedCalender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderWeeklySaturday, verifiedCalender, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "FORTNIGHTLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (goalActionDetail.getFrequencyId() - 1 == 4) {
                    // Frequency id 5: one start on day getMonthReminder() of a month, with TYPE
                    // "MONTHLY". switchMethodSet repeats it every 30 days.
                    Calendar tempCalenderGlobal = Calendar.getInstance();
                    Calendar mCalenderTemp = Calendar.getInstance();
                    // A day beyond the month's length is carried into the next month by the
                    // lenient calendar. For example, 31 in a 30-day month gives the 1st of the
                    // next month.
                    mCalenderTemp.set(Calendar.DAY_OF_MONTH, goalActionDetail.getMonthReminder());

                    Calendar verifyCalenderTemp = Calendar.getInstance();
                    verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, goalActionDetail.getMonthReminder());

                    // Worked example: reminder day 5 and today the 20th, so the 5th is past. The
                    // start becomes the 5th of next month and verifyCalenderTemp the 5th of the
                    // month after. A month value of 12 or 13 carries into the next year. On the
                    // reminder day itself the target was made after the snapshot, so it is not
                    // rolled here.
                    if (tempCalenderGlobal.getTimeInMillis() > mCalenderTemp.getTimeInMillis()) {
                        mCalenderTemp.set(Calendar.MONTH, tempCalenderGlobal.get(Calendar.MONTH) + 1);
                        mCalenderTemp.set(Calendar.DAY_OF_MONTH, goalActionDetail.getMonthReminder());

                        verifyCalenderTemp.set(Calendar.MONTH, tempCalenderGlobal.get(Calendar.MONTH) + 2);
                        verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, goalActionDetail.getMonthReminder());
                    }
                    try {
                        // With option 2 the two alarms are in the same month only when no roll
                        // happened. After a roll they are one month apart.
                        atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "MONTHLY", goalActionDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (goalActionDetail.getFrequencyId() - 1 == 5) {
                    // Frequency id 6: each selected month, from January to December, gets a start
                    // on its 1st in the current year, with TYPE "YEARLY". switchMethodSet repeats
                    // it every 365 days. Both calendars get the same date, so option 2 gives two
                    // alarms on that day, at the two hours.
                    try {
                        if (goalActionDetail.getJanuary()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.JANUARY);
                            // Day 1 exists in every month, so no carry happens. The time of day
                            // stays the current one until atBetweenTwiceBetweenCheck sets the
                            // hour.
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.JANUARY);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                // No roll-forward to next year happens here. A month start already
                                // past is moved to next year in switchMethodSet.
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // February follows the January steps. Because the day is always the 1st,
                        // no month ever needs the lenient carry that a 29th to 31st would cause.
                        if (goalActionDetail.getFebruary()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.FEBRUARY);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.FEBRUARY);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (goalActionDetail.getMarch()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.MARCH);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.MARCH);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A month later in this year than now keeps its start in this year.
                        if (goalActionDetail.getApril()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.APRIL);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.APRIL);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (goalActionDetail.getMay()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.MAY);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.MAY);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption() - 1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (goalActionDetail.getJune()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.JUNE);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.JUNE);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption() - 1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (goalActionDetail.getJuly()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.JULY);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.JULY);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Each month's block takes its request codes only when that month is
                        // selected, so skipped months leave no gaps in the numbering.
                        if (goalActionDetail.getAugust()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.AUGUST);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.AUGUST);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (goalActionDetail.getSeptember()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.SEPTEMBER);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.SEPTEMBER);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (goalActionDetail.getOctober()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.OCTOBER);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.OCTOBER);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // November's codes follow the ones taken by the selected months before it.
                        if (goalActionDetail.getNovember()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.NOVEMBER);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.NOVEMBER);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // December is last. With option 2 and all twelve months on, its two alarms
                        // take codes 22 and 23, the top of the range the cancel loop sweeps.
                        if (goalActionDetail.getDecember()) {
                            Calendar mCalenderTemp = Calendar.getInstance();
                            mCalenderTemp.set(Calendar.MONTH, Calendar.DECEMBER);
                            mCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar verifyCalenderTemp = Calendar.getInstance();
                            verifyCalenderTemp.set(Calendar.MONTH, Calendar.DECEMBER);
                            verifyCalenderTemp.set(Calendar.DAY_OF_MONTH, 1);
                            try {
                                atBetweenTwiceBetweenCheck(mCalenderTemp, verifyCalenderTemp, goalActionDetail.getReminderOption()-1, goalActionDetail.getReminderAt1(),
                                        goalActionDetail.getReminderAt2(), goalActionDetail.getId(), context, "YEARLY", goalActionDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    /**
     * Sets the time of day on the given start calendars and schedules them. Option 0 sets one
     * alarm at the first hour, option 1 one alarm between the two hours, and option 2 two alarms:
     * the first hour on mCalenderTemp and the second on mCalenderTempEnd. Any other option sets
     * nothing and takes no request code. Calendars are changed in place. Any exception ends this
     * call and is printed, so the caller's next day or month still runs.
     */
    private static void atBetweenTwiceBetweenCheck(Calendar mCalenderTemp, Calendar mCalenderTempEnd,
                                                   Integer reminderOption, String reminderAt1, String reminderAt2,
                                                   Integer ID, Context context, String TYPE,
                                                   MyGoalListResponseModel.GoalActionDetail goalActionDetail) {
         Integer remindAt1=null;
         Integer remindAt2=null;
        try {
            // Worked example: "9" gives hour 8. A null or non-numeric string leaves remindAt1
            // null. Any option that uses it then throws on unboxing, and the catch at the end sets
            // no alarm.
            remindAt1 = Integer.parseInt(reminderAt1) - 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // remindAt2 is used only by options 1 and 2, so a bad second string still lets option
            // 0 set its alarm.
            remindAt2 = Integer.parseInt(reminderAt2) - 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // reminderOption is unboxed for each comparison, so a null option throws here and the
            // catch at the end stops the call.
            if (reminderOption == 0) {
                // Minutes and seconds are zeroed, but the milliseconds keep the value from when
                // the calendar was created.
                mCalenderTemp.set(Calendar.HOUR_OF_DAY, remindAt1);
                mCalenderTemp.set(Calendar.MINUTE, 0);
                mCalenderTemp.set(Calendar.SECOND, 0);

                Intent intentAlarm = new Intent(context, AlarmReceiver.class);
                intentAlarm.setAction(goalActionDetail.getId()+"ACTION");
                intentAlarm.putExtra("NOTIFICATIONTYPE", "ACTIONLIST");
                intentAlarm.putExtra("NOTIFICATIONID", ID);
                intentAlarm.putExtra("NOTIFICATIONHEADING", goalActionDetail.getName());

                // The code is taken before the PendingIntent is made and is stored in the extra,
                // so the receiver sees the same number the alarm is registered under.
                int PendingIntentId = requestCode++;
                intentAlarm.putExtra("PENDINGINTENTID", PendingIntentId);
                PendingIntent pendingIntent = PendingIntent
                        .getBroadcast(context, PendingIntentId, intentAlarm,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Passing null as the second intent and calendar makes switchMethodSet schedule
                // this single alarm only.
                switchMethodSet(alarm, pendingIntent, null, mCalenderTemp, null, TYPE);
            } else if (reminderOption == 1) {
                // Single reminder at the midpoint between the two reminder hours (half hours rounded to :30)
                Integer h = remindAt2 - remindAt1;
                Integer setHour = null;
                Integer setMinute = null;
                Integer hourTemp = 0;
                Integer oddHour = 0;
                // Worked example: reminders "9" and "14" give hours 8 and 13, a gap of 5. That
                // gives setHour 2 and oddHour 1, so the alarm is at 10:30. The absolute gap is
                // always added to the first hour, so a second hour below the first still gives a
                // time after the first.
                hourTemp = Math.abs(h);

                setHour = hourTemp / 2;
                oddHour = hourTemp % 2;
                if (oddHour == 1) setMinute = 30;
                else setMinute = 0;

                // A sum of 24 or more is carried to the next day by the lenient calendar. For
                // example, hours 20 and 2 give a gap of 18, so 20 + 9 = 29, which is 05:00 the
                // next day.
                mCalenderTemp.set(Calendar.HOUR_OF_DAY, remindAt1 + setHour);
                mCalenderTemp.set(Calendar.MINUTE, setMinute);
                mCalenderTemp.set(Calendar.SECOND, 0);

                Intent intentAlarm = new Intent(context, AlarmReceiver.class);
                intentAlarm.setAction(goalActionDetail.getId()+"ACTION");
                intentAlarm.putExtra("NOTIFICATIONTYPE", "ACTIONLIST");
                intentAlarm.putExtra("NOTIFICATIONID", ID);
                intentAlarm.putExtra("NOTIFICATIONHEADING", goalActionDetail.getName());

                int PendingIntentId = requestCode++;
                intentAlarm.putExtra("PENDINGINTENTID", PendingIntentId);
                PendingIntent pendingIntent = PendingIntent
                        .getBroadcast(context, PendingIntentId, intentAlarm,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                switchMethodSet(alarm, pendingIntent, null, mCalenderTemp, null, TYPE);

            } else if (reminderOption == 2) {
                // Option 2 sets both calendars' hours. Each may land on a different day if the
                // caller rolled them apart.
                mCalenderTemp.set(Calendar.HOUR_OF_DAY, remindAt1);
                mCalenderTemp.set(Calendar.MINUTE, 0);
                mCalenderTemp.set(Calendar.SECOND, 0);

                mCalenderTempEnd.set(Calendar.HOUR_OF_DAY, remindAt2);
                mCalenderTempEnd.set(Calendar.MINUTE, 0);
                mCalenderTempEnd.set(Calendar.SECOND, 0);


                Intent intentAlarm = new Intent(context, AlarmReceiver.class);
                intentAlarm.setAction(goalActionDetail.getId()+"ACTION");
                intentAlarm.putExtra("NOTIFICATIONTYPE", "ACTIONLIST");
                intentAlarm.putExtra("NOTIFICATIONID", ID);
                // Both codes are taken before either PendingIntent is made, so the first hour's
                // alarm always gets the lower code.
                int PendingIntentId = requestCode++;
                intentAlarm.putExtra("PENDINGINTENTID", PendingIntentId);
                intentAlarm.putExtra("NOTIFICATIONHEADING", goalActionDetail.getName());

                Intent intentAlarm1 = new Intent(context, AlarmReceiver.class);
                intentAlarm1.setAction(goalActionDetail.getId()+"ACTION");
                intentAlarm1.putExtra("NOTIFICATIONTYPE", "ACTIONLIST");
                intentAlarm1.putExtra("NOTIFICATIONID", ID);
                int PendingIntentId1 = requestCode++;
                intentAlarm1.putExtra("PENDINGINTENTID", PendingIntentId1);
                intentAlarm1.putExtra("NOTIFICATIONHEADING", goalActionDetail.getName());

                // FLAG_UPDATE_CURRENT reuses a PendingIntent already known under this code and
                // action and replaces its extras with these.
                PendingIntent pendingIntent = PendingIntent
                        .getBroadcast(context, PendingIntentId, intentAlarm,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent1 = PendingIntent
                        .getBroadcast(context, PendingIntentId1, intentAlarm1,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Both alarms go to switchMethodSet together, and each is rolled forward and
                // checked on its own there.
                switchMethodSet(alarm, pendingIntent, pendingIntent1, mCalenderTemp, mCalenderTempEnd, TYPE);

            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * This picks the repeat interval from TYPE: "" is daily, then 7, 14, 30 or 365 days. Any alarm
     * whose start time is already past is first moved forward by whole periods. A null second PendingIntent
     * or calendar means only one alarm is set. An unknown TYPE sets nothing.
     */
    private static void switchMethodSet(AlarmManager alarm, PendingIntent pendingIntent, PendingIntent pendingIntent1, Calendar mCalenderTemp, Calendar mCalenderTempEnd, String TYPE) {
        // The start calendars are rolled in place before the switch. A null TYPE throws on this
        // switch, and the caller's catch prints it.
        rollPastStartForward(mCalenderTemp, TYPE);
        if (mCalenderTempEnd != null) rollPastStartForward(mCalenderTempEnd, TYPE);
        // Each case repeats the same pattern with its own interval. INTERVAL_DAY is one day in
        // milliseconds, and the largest product, 365 days, is about 3.15e10 ms, well within long
        // range.
        switch (TYPE) {
            case "":
                // After the roll-forward, a start is past only if the clock moved past it in
                // between. Only then is its alarm left unset.
                if (!funalarmTimeElapsed(mCalenderTemp))
                    alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTemp.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY, pendingIntent);
                if (mCalenderTempEnd != null) {
                    if (!funalarmTimeElapsed(mCalenderTempEnd))
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTempEnd.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, pendingIntent1);
                }
                break;
            // WEEKLY repeats every 7 days. rollPastStartForward has already moved any past start
            // forward by whole weeks, so the weekday stays the same.
            case "WEEKLY":
                if (!funalarmTimeElapsed(mCalenderTemp))
                    alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTemp.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                if (mCalenderTempEnd != null) {
                    if (!funalarmTimeElapsed(mCalenderTempEnd))
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTempEnd.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 7, pendingIntent1);
                }

                break;
            case "MONTHLY":
                // INTERVAL_DAY * 30 is a fixed span of 30 days, not a calendar month. A first
                // alarm on the 5th of a 31-day month next fires on the 4th of the following month.
                if (!funalarmTimeElapsed(mCalenderTemp))
                    alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTemp.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 30, pendingIntent);
                if (mCalenderTempEnd != null) {
                    if (!funalarmTimeElapsed(mCalenderTempEnd))
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTempEnd.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 30, pendingIntent1);
                }

                break;
            case "YEARLY":
                // 365 days is a fixed span, so a span that contains a leap day ends one calendar
                // day before the same date.
                if (!funalarmTimeElapsed(mCalenderTemp))
                    alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTemp.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 365, pendingIntent);
                if (mCalenderTempEnd != null) {
                    if (!funalarmTimeElapsed(mCalenderTempEnd))
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTempEnd.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 365, pendingIntent1);
                }

                break;
            case "FORTNIGHTLY":
                // FORTNIGHTLY uses a 14-day repeat, matching the two-week roll that built these
                // starts.
                if (!funalarmTimeElapsed(mCalenderTemp))
                    alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTemp.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 14, pendingIntent);
                if (mCalenderTempEnd != null) {
                    if (!funalarmTimeElapsed(mCalenderTempEnd))
                        alarm.setRepeating(AlarmManager.RTC_WAKEUP, mCalenderTempEnd.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 14, pendingIntent1);
                }

                break;
        }
    }

    /**
     * Moves a start time that is already past forward by whole periods of TYPE until it is no
     * longer past. An unknown TYPE leaves the time as it is.
     */
    private static void rollPastStartForward(Calendar start, String TYPE) {
        // field and amount choose the step: days for "", "WEEKLY" and "FORTNIGHTLY", and a
        // calendar month or year for the other two.
        int field;
        int amount;
        switch (TYPE) {
            case "": field = Calendar.DATE; amount = 1; break;
            case "WEEKLY": field = Calendar.DATE; amount = 7; break;
            case "FORTNIGHTLY": field = Calendar.DATE; amount = 14; break;
            case "MONTHLY": field = Calendar.MONTH; amount = 1; break;
            case "YEARLY": field = Calendar.YEAR; amount = 1; break;
            // An unknown TYPE returns before the loop, so the loop never runs without a step.
            default: return;
        }
        // Every step is positive, so the loop ends once the start is no longer before now, taking
        // one pass per period missed. YEARLY example: a start on the 1st of January at 08:00,
        // checked in June, moves one year on and stops. Adding a month clamps the day, so the 31st
        // becomes the 30th in a 30-day month.
        while (funalarmTimeElapsed(start)) {
            start.add(field, amount);
        }
    }

    /**
     * True when the calendar's instant is strictly before the current time, so equal milliseconds
     * count as not elapsed. The Timestamp wrappers only compare the two millisecond values taken
     * from the calendars.
     */
    private static boolean funalarmTimeElapsed(Calendar calNowCheck) {
        Calendar calNow = Calendar.getInstance();
        long current_time = calNow.getTimeInMillis();
        Timestamp alramTimeStamp = new Timestamp(calNowCheck.getTimeInMillis());
        Timestamp currentTimeStamp = new Timestamp(current_time);
        return alramTimeStamp.before(currentTimeStamp);

    }
}
