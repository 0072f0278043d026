/*
 * Schedules repeating local reminders for one vision board through AlarmManager, and each alarm
 * sends a broadcast to AlarmReceiver. The public entry point first cancels the board's earlier
 * alarms by rebuilding its two board-specific actions with every request code below MAX_ALARMS. If
 * push reminders are on, it then uses the frequency id to pick a first date for each ticked
 * weekday, month or repeat rule. Each date pair goes to the option helper, which sets the hour
 * from the reminder option and builds the PendingIntents, and then to the scheduling helper, which
 * moves a time still in the past one period ahead and registers a repeating alarm. The static
 * request-code counter is the shared state: it is reset to 0 after the cancel pass and incremented
 * once per PendingIntent, so one call hands out consecutive codes from 0.
 */
package com.calvedex.squad.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.calvedex.squad.model.response.VisionBoardResponseModel;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * All members are static, so no instance is ever made. The one mutable piece is the request-code
 * counter, which every call rewrites from 0. Two boards therefore reuse the same codes, and only
 * the board id inside each intent action keeps one board's alarms apart from another's.
 */
public class SetLocalNotificationForVisionBoard {

    /** Two alarms on each of twelve months: the most one board sets. */
    private static final int MAX_ALARMS = 24;
    /** The request code of the board's next alarm. */
    private static int requestCode;

    /**
     * Returns nothing and reports no failure: it cancels first, returns if push is off, then
     * branches on the frequency id and schedules. Almost every parsing or scheduling error is
     * caught inside and only printed, so a bad board may leave the method with some, none or all
     * of its alarms set. RequiresApi only tells lint that the method needs KitKat or later; it
     * adds no runtime check.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setNotificationForVisionBoard(VisionBoardResponseModel.Details visionDetails,
                                                     Context context) {

        // A null frequency id, or 0, skips the whole body, the cancel pass included, so alarms set
        // earlier for the board stay registered. The null test has to come first, because
        // comparing a null Integer with 0 unboxes it and throws NullPointerException.
        if (visionDetails != null && visionDetails.getFrequencyId() != null && visionDetails.getFrequencyId() != 0) {

            //CANCEL ALL REMINDERS
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The first alarm of each pair uses the board id followed by VISION as its action, so
            // board 3 gives 3VISION. The scheduling code builds the action exactly this way; if
            // the two ever differ, the lookups below find nothing to cancel.
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction(String.valueOf(visionDetails.getId()) + "VISION");
            // FLAG_NO_CREATE makes getBroadcast return null when no PendingIntent matches.
            // Matching is by action, component and request code, and extras are not considered:
            // the board's alarms were registered with request codes 0 to MAX_ALARMS - 1.
            AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The second alarm of a pair uses the id times 200000 as the action prefix, so board 3
            // gives 600000VISION. The id reaches an Integer parameter elsewhere, so this is int
            // arithmetic and wraps for ids above 10737. The scheduling code uses the same
            // expression, so the cancel and the schedule still agree.
            Intent intent1 = new Intent(context, AlarmReceiver.class);
            intent1.setAction(String.valueOf(visionDetails.getId() * 200000) + "VISION");
            // Declared at method level but only assigned in the DAILY branch, where it holds that
            // branch's second PendingIntent.
            PendingIntent pendingIntent1 = null;
            // The shared static counter itself serves as the loop index, running over codes 0 to
            // 23. These are all the codes any branch can hand out in one call. A branch that used
            // more codes would leave the extra alarms outside this pass, so they would never be
            // cancelled.
            for (requestCode = 0; requestCode < MAX_ALARMS; requestCode++) {
                PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
                        PendingIntent.FLAG_NO_CREATE);
                if (sender != null) {
                    // Cancelling clears the alarm registered with this PendingIntent. The null
                    // check above skips codes that hold nothing for this action.
                    am.cancel(sender);
                }
                // The same request code is also looked up under the second action. Within one call
                // a code goes to only one of the two actions, but an earlier call for other
                // settings may have given this code to either one, so both are checked.
                sender = PendingIntent.getBroadcast(context, requestCode, intent1, PendingIntent.FLAG_NO_CREATE);
                if (sender != null) {
                    alarmManager1.cancel(sender);
                }
            }
            // The loop leaves the counter at 24. Resetting it gives this call's first alarm code
            // 0. Without the reset, new alarms would take codes from 24 upward, outside the range
            // the next cancel pass searches.
            requestCode = 0;
            // A reminder that is off sets no alarm.
            if (!Boolean.TRUE.equals(visionDetails.getPushNotification())) {
                // The cancel pass has already run, so turning push off still removes the board's
                // earlier alarms. A null flag counts as off, because Boolean.TRUE.equals(null) is
                // false.
                return;
            }


            // The frequency id minus 1 picks the branch: id 1 takes the empty-type path through
            // the helper, 2 DAILY, 3 WEEKLY, 4 FORTNIGHTLY, 5 MONTHLY and 6 YEARLY. Any other id
            // cancels the old alarms and then schedules nothing.
            if (visionDetails.getFrequencyId() - 1 == 0) {

                Calendar globalCalender = null;
                Calendar globalCalender1 = null;

                Calendar dailyCalendar = null;
                Calendar dailyCalendar1 = null;

                // The snapshot of now is taken before the target calendars are created. A target
                // still holding its creation time is therefore never earlier than the snapshot.
                globalCalender = Calendar.getInstance();
                globalCalender1 = Calendar.getInstance();

                dailyCalendar = Calendar.getInstance();
                dailyCalendar1 = Calendar.getInstance();

                try {
                    // Only the hour comes from the board. Minute and second are zeroed, while
                    // milliseconds keep the value read from the clock. The hour is set before the
                    // date test below, so that test compares the real reminder time and not the
                    // current time of day.
                    dailyCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(visionDetails.getReminderAt1()));
                    dailyCalendar.set(Calendar.MINUTE, 0);
                    dailyCalendar.set(Calendar.SECOND, 0);
                    // Writes the parsed hour and the reminder option to the log at error level. It
                    // is diagnostic output only and does not affect scheduling.
                    Log.e("REMINDER1", Integer.parseInt(visionDetails.getReminderAt1()) + ">>>>>>>" + visionDetails.getReminderOption());

                    dailyCalendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(visionDetails.getReminderAt2()));
                    dailyCalendar1.set(Calendar.MINUTE, 0);
                    dailyCalendar1.set(Calendar.SECOND, 0);
                    Log.e("REMINDER2", Integer.parseInt(visionDetails.getReminderAt2()) + ">>>>>>>" + visionDetails.getId());


                } catch (NumberFormatException e) {
                    // Both hours are parsed in one try, so a bad reminderAt1 also skips setting
                    // reminderAt2's hour, and that calendar keeps the current time. The helper
                    // parses the strings again, and the same failure there stops every option that
                    // reads the bad number.
                    e.printStackTrace();
                }

                //DATE COMPARE
                if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                    // Worked case at 10:30: reminderAt1 of 9 gives 09:00 today, which is earlier
                    // than now, so one day is added and the target becomes 09:00 tomorrow. A
                    // reminderAt1 of 14 stays at 14:00 today.
                    dailyCalendar.add(Calendar.DATE, 1);
                }
                // Each calendar is tested on its own, so the two alarms can land on different
                // days, for example 09:00 tomorrow and 14:00 today.
                if (globalCalender1.getTime().compareTo(dailyCalendar1.getTime()) > 0) {
                    dailyCalendar1.add(Calendar.DATE, 1);
                }

//              TIME COMPARE

                try {
                    // Stored options 1 to 3 become 0 to 2 for the helper. The empty type makes the
                    // scheduler repeat every 24 hours without moving a past time forward. The day
                    // was chosen from reminderAt1's hour alone, so with option 1 at 10:00 and
                    // hours 9 and 14, the halfway alarm is set for 11:30 tomorrow.
                    atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption() - 1,
                            visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                            visionDetails.getId(), context, "", visionDetails);
                    //SET THE ALARM TO NOTIFY
                } catch (Exception e) {
                    // A null reminder option throws while the argument is being computed, inside
                    // this try, so this frequency then gets no alarm.
                    e.printStackTrace();
                }


            } else if (visionDetails.getFrequencyId() - 1 == 1) {
//      2. DAILY

                Calendar globalCalender = null;
                // DAILY ignores the reminder option and always schedules two alarms, one at each
                // reminder hour. It builds its PendingIntents here instead of going through the
                // helper.
                Calendar globalCalender1 = null;

                // 86400000 is 24 × 60 × 60 × 1000 milliseconds, the repeat period of both DAILY
                // alarms.
                long oneDayInMillis = 86400000L; // 24 hours

                Calendar dailyCalendar = null;
                Calendar dailyCalendar1 = null;

                globalCalender = Calendar.getInstance();
                globalCalender1 = Calendar.getInstance();

                dailyCalendar = Calendar.getInstance();
                dailyCalendar1 = Calendar.getInstance();

                try {
                    // The hours are set as in the first branch. If parsing fails, the calendar
                    // keeps the current time, the date test below leaves it unmoved, and
                    // setRepeating is still reached with roughly the current time as its first
                    // trigger.
                    dailyCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(visionDetails.getReminderAt1()));
                    dailyCalendar.set(Calendar.MINUTE, 0);
                    dailyCalendar.set(Calendar.SECOND, 0);

                    dailyCalendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(visionDetails.getReminderAt2()));
                    dailyCalendar1.set(Calendar.MINUTE, 0);
                    dailyCalendar1.set(Calendar.SECOND, 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Prints the targets, the snapshot and the compare result to standard out; the
                // compare result is positive when now is later than the first target. None of this
                // affects scheduling.
                System.out.println("DATE>>>>>>" + dailyCalendar.getTime());
                System.out.println("DATE>>>>>>" + globalCalender.getTime());
                System.out.println("DATE>>>>>>" + dailyCalendar1.getTime());
                System.out.println("DATE>>>>>>" + globalCalender.getTime().compareTo(dailyCalendar.getTime()));

                //DATE COMPARE
                if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                    // Moves a passed hour to tomorrow. This branch has no later elapsed check, so
                    // this line alone keeps the first trigger in the future.
                    dailyCalendar.add(Calendar.DATE, 1);
                }
                // The second hour gets the same one-day push, tested against its own snapshot.
                if (globalCalender1.getTime().compareTo(dailyCalendar1.getTime()) > 0) {
                    dailyCalendar1.add(Calendar.DATE, 1);
                }

                // Uses the same action the cancel pass rebuilds for a first alarm, so the next
                // call can cancel this alarm.
                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                alarmIntent.setAction(visionDetails.getId() + "VISION");
                // The receiver reads the notification kind and the board id from these extras.
                alarmIntent.putExtra("NOTIFICATIONTYPE", "VISIONBOARD");
                alarmIntent.putExtra("NOTIFICATIONID", visionDetails.getId());
                // The counter was reset to 0 after cancelling, so DAILY always uses codes 0 and 1.
                int id = requestCode++;

                alarmIntent.putExtra("PENDINGINTENTID", id);
                // FLAG_UPDATE_CURRENT keeps any matching existing PendingIntent and replaces its
                // extras with these.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                //					 ********* SECOND *************
                Intent alarmIntent1 = new Intent(context, AlarmReceiver.class);
                // The second action is built exactly as in the cancel pass, so this alarm is also
                // found and cancelled next time.
                alarmIntent1.setAction(String.valueOf(visionDetails.getId() * 200000) + "VISION");
                alarmIntent1.putExtra("NOTIFICATIONTYPE", "VISIONBOARD");
                alarmIntent1.putExtra("NOTIFICATIONID", visionDetails.getId());
                int id1 = requestCode++;

                alarmIntent1.putExtra("PENDINGINTENTID", id1);
                // Assigns the method-level variable declared before the cancel loop; nothing
                // outside this branch reads it.
                pendingIntent1 = PendingIntent.getBroadcast(context, id1, alarmIntent1,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                //					 ********* SECOND END *************

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP counts in wall-clock time and wakes the device. Setting an alarm for
                // an equal PendingIntent replaces that PendingIntent's earlier alarm. From KitKat
                // on, setRepeating alarms are inexact, so delivery may come later than the set
                // time.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, dailyCalendar.getTimeInMillis(), oneDayInMillis, pendingIntent);
                // The second alarm first fires at reminderAt2's hour, on today or tomorrow, and
                // then every 24 hours.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, dailyCalendar1.getTimeInMillis(), oneDayInMillis, pendingIntent1);

            } else if (visionDetails.getFrequencyId() - 1 == 2) {
//     3. WEEKLY

                // SUNDAY
                try {
                    // WEEKLY gives every ticked weekday its own dates and its own request codes.
                    // Seven ticked days with the two-alarm option therefore use codes 0 to 13.
                    // Each day sits in its own try, so a failure on one day does not stop the
                    // next.
                    if (visionDetails.getSunday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            // The snapshot of now is taken before the targets and serves as the
                            // reference for the past test below.
                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            // Setting DAY_OF_WEEK moves the date to that weekday within the
                            // current week and keeps the current time of day. Which week that is
                            // depends on the locale's first day of the week. With weeks starting
                            // on Sunday and today a Wednesday, this gives the Sunday three days
                            // back.
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // Only a weekday earlier in this week counts as past here. The
                                // hour is not set yet, so today's weekday carries the creation
                                // time and is not earlier than the snapshot. A past day moves to
                                // the next week. Calendar is lenient by default, so a week number
                                // beyond the month's last week rolls into the next month.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 1)); // NEXT WEEK ALARM SET
                                // DAY_OF_WEEK is set again after WEEK_OF_MONTH, so that the two
                                // fields set last decide the resolved date.
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);


                                // When the day has passed, the second date moves two weeks ahead
                                // of the current one, a week after the first date. Only the
                                // two-alarm option reads it.
                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            }

                            //              TIME COMPARE

                            try {
                                // The helper sets the hour. WEEKLY then adds 7 days if that hour
                                // has already gone, so a passed hour on today's weekday moves to
                                // next week.
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "WEEKLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                // An exception raised inside the helper's call, such as a null
                                // reminder option, skips only this day.
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // The outer try also covers reading the day flag, so an exception there skips
                    // Sunday and the method moves on to Monday.
                    e.printStackTrace();
                }

                // MONDAY
                try {
                    // Each day block takes the next free codes, so an alarm's code depends on
                    // which earlier days are ticked. With Sunday ticked and option 0, Monday gets
                    // code 1; with Sunday unticked, Monday gets code 0.
                    if (visionDetails.getMonday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 1)); // NEXT WEEK ALARM SET
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            }

                            // Prints the snapshot and the first target for Monday to standard out;
                            // this does not affect scheduling.
                            System.out.println("MONDAY>>>>>" + globalCalender.getTime());
                            System.out.println("MONDAY>>>>>" + dailyCalendar.getTime());

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "WEEKLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // TUESDAY
                try {
                    // Tuesday's past test uses a snapshot taken in this block, so each day
                    // compares against the time its own block ran.
                    if (visionDetails.getTuesday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            // In a locale whose week starts on Monday, Sunday is the last day of
                            // the current week. There, setting Sunday lands on or after today,
                            // while a Tuesday before today is moved.
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 1)); // NEXT WEEK ALARM SET
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);


                                // Worked case with weeks starting Sunday and today a Wednesday in
                                // week 3: a ticked Tuesday is past, so the first date becomes
                                // Tuesday of week 4 and the second Tuesday of week 5.
                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "WEEKLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //WEDNESDAY
                try {
                    // The Wednesday block runs after Sunday to Tuesday, so its request codes
                    // follow theirs.
                    if (visionDetails.getWednesday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // When today is Wednesday, the test above is false for the reason
                                // given in the Sunday block. A passed hour on this Wednesday is
                                // handled by the scheduler's 7-day shift instead.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 1)); // NEXT WEEK ALARM SET
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "WEEKLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //THURSDAY
                try {
                    if (visionDetails.getThursday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            // Thursday's date is fixed inside the current week before any past
                            // test, just as for the other weekdays.
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 1)); // NEXT WEEK ALARM SET
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            }

                            //              TIME COMPARE

                            try {
                                // A WEEKLY alarm for Thursday repeats every 604800000 ms, which is
                                // 7 × 86400000.
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "WEEKLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //FRIDAY
                try {
                    if (visionDetails.getFriday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            // Friday's calendar keeps the current time of day until the helper
                            // sets the reminder hour.
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 1)); // NEXT WEEK ALARM SET
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "WEEKLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //SATURDAY
                try {
                    // Saturday is the last weekday block, so with all seven days ticked and option
                    // 2 it takes codes 12 and 13.
                    if (visionDetails.getSaturday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 1)); // NEXT WEEK ALARM SET
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);


                                // With weeks starting on Sunday, Saturday is the week's last day
                                // and is never earlier than the snapshot, so this move applies
                                // only where the week starts on another day.
                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "WEEKLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // The WEEKLY branch ends here, with each ticked day either scheduled or
                    // skipped after an error.
                    e.printStackTrace();
                }
            } else if (visionDetails.getFrequencyId() - 1 == 3) {
//     4. FORTNIGHTLY

                // SUNDAY
                try {
                    // FORTNIGHTLY follows the weekday steps of WEEKLY with a 14-day period, and
                    // request codes again advance by one or two per ticked day.
                    if (visionDetails.getSunday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // Here both dates move two weeks ahead when the weekday has
                                // passed, so with the two-alarm option both alarms fall on the
                                // same day.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2)); // ALARM IN TWO WEEKS
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));// ALARM IN TWO WEEKS
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            }

                            //              TIME COMPARE

                            try {
                                // FORTNIGHTLY adds 14 days to a time still past after the hour is
                                // set, then repeats every 14 days. A ticked weekday that is today,
                                // with its hour already gone, therefore lands two weeks out.
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "FORTNIGHTLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // MONDAY
                try {
                    if (visionDetails.getMonday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // Worked case with weeks starting Sunday and today a Wednesday:
                                // this week's Monday was two days ago, so the move to two weeks
                                // later puts the first alarm twelve days from today.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2)); // ALARM IN TWO WEEKS
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));// ALARM IN TWO WEEKS
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "FORTNIGHTLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // TUESDAY
                try {
                    if (visionDetails.getTuesday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // The Tuesday target in this branch also compares at the current
                                // time of day, since the hour is set only afterwards by the
                                // helper.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2)); // ALARM IN TWO WEEKS
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));// ALARM IN TWO WEEKS
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "FORTNIGHTLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //WEDNESDAY
                try {
                    if (visionDetails.getWednesday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // Wednesday's request codes come after those of any ticked Sunday
                                // to Tuesday in this same call.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2)); // ALARM IN TWO WEEKS
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));// ALARM IN TWO WEEKS
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "FORTNIGHTLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //THURSDAY
                try {
                    if (visionDetails.getThursday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // Both Thursday dates share the same week number, so with the
                                // two-alarm option both alarms fall on the same day, at the two
                                // hours.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2)); // ALARM IN TWO WEEKS
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));// ALARM IN TWO WEEKS
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "FORTNIGHTLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //FRIDAY
                try {
                    if (visionDetails.getFriday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // A FORTNIGHTLY alarm for Friday repeats every 1209600000 ms,
                                // which is 14 × 86400000.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2)); // ALARM IN TWO WEEKS
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));// ALARM IN TWO WEEKS
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "FORTNIGHTLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //SATURDAY
                try {
                    if (visionDetails.getSaturday()) {
                        try {

                            Calendar globalCalender = null;


                            Calendar dailyCalendar = null;
                            Calendar dailyCalendar1 = null;

                            globalCalender = Calendar.getInstance();

                            dailyCalendar = Calendar.getInstance();
                            dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            dailyCalendar1 = Calendar.getInstance();
                            dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            //DATE COMPARE
                            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                                // As in WEEKLY, Saturday never counts as past when the week starts
                                // on Sunday.
                                dailyCalendar.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2)); // ALARM IN TWO WEEKS
                                dailyCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);


                                dailyCalendar1.set(Calendar.WEEK_OF_MONTH, (globalCalender.get(Calendar.WEEK_OF_MONTH) + 2));// ALARM IN TWO WEEKS
                                dailyCalendar1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            }

                            //              TIME COMPARE

                            try {
                                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                                - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                        visionDetails.getId(), context, "FORTNIGHTLY", visionDetails);
                                //SET THE ALARM TO NOTIFY
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // The FORTNIGHTLY branch ends here; the counter now stands after the last code
                    // handed out to a ticked day.
                    e.printStackTrace();
                }
            } else if (visionDetails.getFrequencyId() - 1 == 4) {
//      5. MONTHLY

                Calendar globalCalender = null;


                Calendar dailyCalendar = null;
                Calendar dailyCalendar1 = null;

                // The snapshot is the reference for the monthly past test below.
                globalCalender = Calendar.getInstance();

                dailyCalendar = Calendar.getInstance();
                // The board's day of month replaces the current one, and the current time of day
                // is kept. A lenient calendar rolls a day beyond the month's end, so day 31 in a
                // 30-day month gives the 1st of the next month.
                dailyCalendar.set(Calendar.DAY_OF_MONTH, visionDetails.getMonthReminder());

                dailyCalendar1 = Calendar.getInstance();
                dailyCalendar1.set(Calendar.DAY_OF_MONTH, visionDetails.getMonthReminder());


                //DATE COMPARE
                if (globalCalender.getTimeInMillis() > dailyCalendar.getTimeInMillis()) {
                    // The test just above runs before the hour is set, so today's date counts as
                    // not past. A month index of 11 plus 1 is 12, which the lenient calendar turns
                    // into January of next year. The day is set again after the month so the date
                    // stays on the board's day.
                    dailyCalendar.set(Calendar.MONTH, (globalCalender.get(Calendar.MONTH) + 1));  // NEXT MONTH ALARM SET
                    dailyCalendar.set(Calendar.DAY_OF_MONTH, visionDetails.getMonthReminder());


                    // The second date moves two months ahead and is read only by the two-alarm
                    // option.
                    dailyCalendar1.set(Calendar.MONTH, (globalCalender.get(Calendar.MONTH) + 2));
                    dailyCalendar1.set(Calendar.DAY_OF_MONTH, visionDetails.getMonthReminder());
                }

                //              TIME COMPARE

                try {
                    // MONTHLY adds one calendar month to a time still past after the hour is set,
                    // then repeats on a fixed 30-day step.
                    atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                    - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                            visionDetails.getId(), context, "MONTHLY", visionDetails);
                    //SET THE ALARM TO NOTIFY
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (visionDetails.getFrequencyId() - 1 == 5) {
//      6. YEARLY

                //JANUARY
                if (visionDetails.getJanuary()) {
                    // The month flag above is read outside any try, unlike the weekday flags. An
                    // exception while reading it therefore leaves the method, and the later months
                    // are not scheduled.
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        // The month is set in the current year. A month already past gives a past
                        // time, and the switch then moves it to the next year.
                        dailyCalendar = Calendar.getInstance();
                        dailyCalendar.set(Calendar.MONTH, Calendar.JANUARY);
                        // The 1st of the month is used. The time of day stays current until the
                        // helper sets the reminder hour.
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.JANUARY);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //FEBRUARY
                if (visionDetails.getFebruary()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // Worked case in the middle of March: February 1 of this year is behind
                        // now, so the YEARLY shift moves it to February 1 of next year. March
                        // itself also goes to next year, because its 1st has already passed.
                        dailyCalendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.FEBRUARY);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //MARCH
                if (visionDetails.getMarch()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // Months are handled in calendar order, so each ticked month takes the
                        // codes after those of the ticked months before it.
                        dailyCalendar.set(Calendar.MONTH, Calendar.MARCH);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.MARCH);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //APRIL
                if (visionDetails.getApril()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // Every month block builds two calendars, but only the two-alarm option
                        // gives the second one an hour and an alarm.
                        dailyCalendar.set(Calendar.MONTH, Calendar.APRIL);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.APRIL);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //MAY
                if (visionDetails.getMay()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // A YEARLY alarm repeats every 31536000000 ms, which is 365 × 86400000.
                        dailyCalendar.set(Calendar.MONTH, Calendar.MAY);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.MAY);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //JUNE
                if (visionDetails.getJune()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // A month still ahead this year keeps this year's date, because the
                        // scheduler shifts only times already past.
                        dailyCalendar.set(Calendar.MONTH, Calendar.JUNE);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.JUNE);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //JULY
                if (visionDetails.getJuly()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // With option 0 or 1, each ticked month uses one request code, so twelve
                        // months use codes 0 to 11.
                        dailyCalendar.set(Calendar.MONTH, Calendar.JULY);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.JULY);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //AUGUST
                if (visionDetails.getAugust()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // Exceptions inside this block are printed and the method moves on to
                        // September.
                        dailyCalendar.set(Calendar.MONTH, Calendar.AUGUST);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.AUGUST);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //SEPTEMBER
                if (visionDetails.getSeptember()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // The date is fixed to the 1st before the hour, so a reminder hour still
                        // ahead today still counts as upcoming when September is the current month
                        // and today is its 1st.
                        dailyCalendar.set(Calendar.MONTH, Calendar.SEPTEMBER);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.SEPTEMBER);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //OCTOBER
                if (visionDetails.getOctober()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // October's alarms share the board's two actions with the other months and
                        // differ only by request code.
                        dailyCalendar.set(Calendar.MONTH, Calendar.OCTOBER);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.OCTOBER);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //NOVEMBER
                if (visionDetails.getNovember()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        // November goes through the same date and hour steps as the earlier
                        // months.
                        dailyCalendar.set(Calendar.MONTH, Calendar.NOVEMBER);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.NOVEMBER);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //DECEMBER
                if (visionDetails.getDecember()) {
                    try {

                        Calendar dailyCalendar = null;
                        Calendar dailyCalendar1 = null;

                        dailyCalendar = Calendar.getInstance();
                        dailyCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
                        dailyCalendar.set(Calendar.DATE, 1);

                        dailyCalendar1 = Calendar.getInstance();
                        dailyCalendar1.set(Calendar.MONTH, Calendar.DECEMBER);
                        dailyCalendar1.set(Calendar.DATE, 1);

                        try {
                            // With all twelve months and the two-alarm option, December takes
                            // codes 22 and 23, the last codes the cancel pass covers.
                            atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, visionDetails.getReminderOption()
                                            - 1, visionDetails.getReminderAt1(), visionDetails.getReminderAt2(),
                                    visionDetails.getId(), context, "YEARLY", visionDetails);
                            //SET THE ALARM TO NOTIFY
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

    /*
     * REMINDER OPTIONS
     * 0. AT -> one alarm at reminderAt1
     * 1. BETWEEN -> one alarm halfway between reminderAt1 and reminderAt2
     * 2. BETWEEN -> two alarms, at reminderAt1 and at reminderAt2
     * */
    private static void atBetweenTwiceBetweenCheck(Calendar calender1, Calendar calender2, Integer reminderOption,
                                                   String reminderAt1, String reminderAt2, Integer ID, Context context,
                                                   String TYPE, VisionBoardResponseModel.Details visionDetails) {
        // Both hour strings are parsed first. A failed parse leaves null, and that matters only if
        // the chosen option reads that number: option 0 reads only the first, options 1 and 2 read
        // both. Options other than 0, 1 and 2 set no alarm.
        Integer reminderAt1Number = null;
        Integer reminderAt2Number = null;
        try {
            reminderAt1Number = Integer.parseInt(reminderAt1);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }

        try {
            reminderAt2Number = Integer.parseInt(reminderAt2);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }


        try {
            // Unboxing a null hour throws NullPointerException, which is caught at the end. That
            // reminder then gets no alarm, and since each branch sets its hours before taking a
            // code, no request code is used up.
            if (reminderOption == 0) {
                // AT

                calender1.set(Calendar.HOUR_OF_DAY, reminderAt1Number);
                // Zeroing minute and second puts the alarm on the hour; milliseconds stay as read
                // from the clock.
                calender1.set(Calendar.MINUTE, 0);
                calender1.set(Calendar.SECOND, 0);

                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                // This is the action the cancel pass rebuilds for the first alarm of a pair.
                alarmIntent.setAction(String.valueOf(visionDetails.getId()) + "VISION");
                alarmIntent.putExtra("NOTIFICATIONTYPE", "VISIONBOARD");
                // Every caller passes the board id here, so this extra equals the id inside the
                // action.
                alarmIntent.putExtra("NOTIFICATIONID", ID);
                // Takes the next code from the shared counter, only after the hour has been set
                // successfully.
                int id = requestCode++;

                // The request code is stored in the extras so the receiver can see which
                // request code this PendingIntent was registered with.
                alarmIntent.putExtra("PENDINGINTENTID", id);
                // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent and replaces its
                // extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Passing null for the second PendingIntent and calendar makes the scheduler set
                // this one alarm only.
                switchMethodSet(alarmManager, pendingIntent, null, calender1, null, TYPE);

            } else if (reminderOption == 1) {
                // BETWEEN OPTION (HALF HOUR)

                Integer reminderOptionDiff = Math.abs(reminderAt2Number - reminderAt1Number);
                // Worked case with hours 9 and 14: the gap is 5, so the hour step is 2.
                Integer reminderOptionDiffHour = reminderOptionDiff / 2;
                // The odd hour left over from halving becomes 30 minutes; an even gap gives 0
                // minutes.
                Integer reminderOptionDiffMinutes = (reminderOptionDiff % 2) * 30;


                // The time is counted from reminderAt1, so 9 plus 2 hours and 30 minutes gives
                // 11:30.
                calender1.set(Calendar.HOUR_OF_DAY, (reminderAt1Number + reminderOptionDiffHour));
                calender1.set(Calendar.MINUTE, reminderOptionDiffMinutes);
                calender1.set(Calendar.SECOND, 0);

                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                alarmIntent.setAction(String.valueOf(visionDetails.getId()) + "VISION");
                alarmIntent.putExtra("NOTIFICATIONTYPE", "VISIONBOARD");
                alarmIntent.putExtra("NOTIFICATIONID", ID);
                // Option 1 takes a single code, the same as option 0.
                int id = requestCode++;

                alarmIntent.putExtra("PENDINGINTENTID", id);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The halfway alarm uses the first alarm's action and repeats with the period of
                // the given type.
                switchMethodSet(alarmManager, pendingIntent, null, calender1, null, TYPE);
            } else if (reminderOption == 2) {
                // BETWEEN OPTION (TWO ALARMS)


                calender1.set(Calendar.HOUR_OF_DAY, reminderAt1Number);
                // Each calendar gets its own hour. The two may already sit on different days after
                // the callers' date tests.
                calender1.set(Calendar.MINUTE, 0);
                calender1.set(Calendar.SECOND, 0);

                // A null second hour throws here, before any code is taken, so the first alarm is
                // not set either.
                calender2.set(Calendar.HOUR_OF_DAY, reminderAt2Number);
                calender2.set(Calendar.MINUTE, 0);
                calender2.set(Calendar.SECOND, 0);

                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                alarmIntent.setAction(String.valueOf(visionDetails.getId()) + "VISION");
                alarmIntent.putExtra("NOTIFICATIONTYPE", "VISIONBOARD");
                alarmIntent.putExtra("NOTIFICATIONID", ID);
                // The two alarms take consecutive codes: the first gets n and the second n + 1.
                int id = requestCode++;

                alarmIntent.putExtra("PENDINGINTENTID", id);

                //					 ********* SECOND *************
                Intent alarmIntent1 = new Intent(context, AlarmReceiver.class);
                // This second action matches the one the cancel pass rebuilds.
                alarmIntent1.setAction(String.valueOf(visionDetails.getId() * 200000) + "VISION");
                alarmIntent1.putExtra("NOTIFICATIONTYPE", "VISIONBOARD");
                alarmIntent1.putExtra("NOTIFICATIONID", ID);
                int id1 = requestCode++;

                alarmIntent1.putExtra("PENDINGINTENTID", id1);
                //					 ********* SECOND END *************
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Both PendingIntents are built only after all of their extras are in place.
                PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, id1, alarmIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The scheduler handles the two calendars separately, so one can be set while the
                // other is skipped as past.
                switchMethodSet(alarmManager, pendingIntent, pendingIntent1, calender1, calender2, TYPE);
            }
        } catch (Exception e) {
            // Any exception ends this reminder with a stack trace. Codes already taken stay taken,
            // and later day or month blocks continue from the counter's current value.
            e.printStackTrace();
        }
    }

    /**
     * For each type, a time still past gets one period added, and the alarm then repeats at a
     * fixed interval: 7 days for WEEKLY, 14 for FORTNIGHTLY, 30 for MONTHLY, 365 for YEARLY, and
     * 24 hours with no shift for the empty type. A time that is still past after this step gets no
     * alarm. calender2 and pendingIntent1 go together and are null for the one-alarm options.
     */
    private static void switchMethodSet(AlarmManager alarmManager, PendingIntent pendingIntent, PendingIntent pendingIntent1,
                                        Calendar calender1, Calendar calender2, String TYPE) {

        // There is no default case, so any other type schedules nothing; every caller passes one
        // of these five literals.
        switch (TYPE) {
            case "":
                // Nothing moves a past time forward here. A target at or after now is set to
                // repeat every 24 hours, and a past one is dropped.
                if (!funalarmTimeElapsed(calender1))
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 86400000L, pendingIntent);
                // calender2 is non-null only for the two-alarm option.
                if (calender2 != null) {
                    if (!funalarmTimeElapsed(calender2))
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 86400000L, pendingIntent1);

                }
                break;
            case "WEEKLY":
                // After the callers' tests, a weekly target can be behind now only on today's
                // weekday with a passed hour, so adding one week is enough to reach the future.
                if (funalarmTimeElapsed(calender1))
                    calender1.add(Calendar.DATE, 7);
                // The recheck sets the alarm only if the time is no longer past; otherwise no
                // alarm is set.
                if (!funalarmTimeElapsed(calender1))
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 604800000L, pendingIntent);
                if (calender2 != null) {
                    if (funalarmTimeElapsed(calender2))
                        calender2.add(Calendar.DATE, 7);
                    if (!funalarmTimeElapsed(calender2))
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 604800000L, pendingIntent1);
                }
                break;
            case "MONTHLY":
                // Calendar.add with MONTH keeps the day where it can and otherwise clamps it to
                // the new month's last day.
                if (funalarmTimeElapsed(calender1))
                    calender1.add(Calendar.MONTH, 1);
                // 2592000000 ms is 30 × 86400000. After the first firing, the alarm repeats every
                // 30 days, so the day of the month shifts in months that are not 30 days long.
                if (!funalarmTimeElapsed(calender1))
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 2592000000L, pendingIntent);
                if (calender2 != null) {
                    if (funalarmTimeElapsed(calender2))
                        calender2.add(Calendar.MONTH, 1);
                    if (!funalarmTimeElapsed(calender2))
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 2592000000L, pendingIntent1);
                }
                break;
            case "YEARLY":
                // Adding one year moves a month's 1st that is already past to the same date next
                // year.
                if (funalarmTimeElapsed(calender1))
                    calender1.add(Calendar.YEAR, 1);
                // 31536000000 ms is 365 days, so once a leap day falls within a year's span, the
                // repeat lands one calendar day earlier.
                if (!funalarmTimeElapsed(calender1))
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 31536000000L, pendingIntent);
                if (calender2 != null) {
                    if (funalarmTimeElapsed(calender2))
                        calender2.add(Calendar.YEAR, 1);
                    if (!funalarmTimeElapsed(calender2))
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 31536000000L, pendingIntent1);
                }

                break;
            case "FORTNIGHTLY":
                // Two weeks are added once. As with WEEKLY, a target behind now is at most today
                // with a passed hour.
                if (funalarmTimeElapsed(calender1))
                    calender1.add(Calendar.DATE, 14);
                // 1209600000 ms is 14 × 86400000.
                if (!funalarmTimeElapsed(calender1))
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 1209600000L, pendingIntent);
                if (calender2 != null) {
                    if (funalarmTimeElapsed(calender2))
                        calender2.add(Calendar.DATE, 14);
                    if (!funalarmTimeElapsed(calender2))
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 1209600000L, pendingIntent1);
                }
                break;
        }

    }

    //NOTIFICATION VALIDATION METHODS
    private static boolean funalarmTimeElapsed(Calendar calNowCheck) {
        // Returns true only when the calendar lies strictly before now. A time equal to now to the
        // millisecond counts as not elapsed.
        Calendar calNow = Calendar.getInstance();
        long current_time = calNow.getTimeInMillis();// get time
        Timestamp alramTimeStamp = new Timestamp(calNowCheck.getTimeInMillis());
        Timestamp currentTimeStamp = new Timestamp(current_time);
        // Both Timestamps are built from millisecond values, so before() here amounts to comparing
        // those two values.
        return alramTimeStamp.before(currentTimeStamp);
    }
}
