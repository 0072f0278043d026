/*
 * Schedules a goal's reminders as repeating AlarmManager broadcasts to AlarmReceiver, each
 * carrying the goal id, its name, the due date reformatted as day/month/year and the alarm's own
 * request code. setNotificationForGoal first cancels the goal's alarms at request codes 0 to 23.
 * If reminders are on, it builds start calendars for the goal's daily, weekly, fortnightly,
 * monthly or yearly schedule and passes each pair to atBetweenTwiceBetweenCheck; one daily
 * schedule instead sets its two alarms directly. That helper sets the time of day from the
 * reminder option, builds one or two PendingIntents and hands them to switchMethodSet, which moves
 * a past start forward one period and registers the alarm. The static requestCode counter links
 * every step: it is reset to 0 after cancelling and advanced for each PendingIntent, so a goal's
 * alarms hold codes 0, 1, 2 and upward, the range the cancel loop scans on the next call.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * All members are static and the class keeps no record of what it scheduled. The goal id in the
 * intent action, plus request codes counted from 0, is all a later call needs to find and cancel a
 * goal's alarms. Separate calls share the requestCode counter, so each call restarts it at 0 and
 * builds its codes in strict call order.
 */
public class SetLocalNotificationForGoal {

    /** Two alarms on each of twelve months: the most one goal sets. */
    private static final int MAX_ALARMS = 24;
    /** The request code of the goal's next alarm. */
    private static int requestCode;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setNotificationForGoal(MyGoalListResponseModel.Detail data,
                                              Context context) {
        // A null goal, a null frequency or a frequency of 0 returns before the cancel loop runs.
        // Any alarms already registered for that goal are therefore left exactly as they are.
        if (data == null
                || data.getFrequencyId() == null || data.getFrequencyId() == 0) {
            return;   // no need to proceed
        }

        // This instance is used only for cancelling; every branch below fetches the alarm service
        // again when it sets new alarms.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //CANCEL OLD ALARM
        final Intent intent = new Intent(context, AlarmReceiver.class);
        // The action is the goal id followed by GOAL. PendingIntent matching compares the action
        // and the target class but not the extras, so this bare intent matches the extra-laden
        // intents used when the alarms were set. Two goals with different ids can never match each
        // other's alarms, even when they use the same request codes.
        intent.setAction(data.getId() + "GOAL");
        // The goal's alarms are registered with request codes 0, 1, 2... in turn (MAX_ALARMS at
        // most); FLAG_NO_CREATE finds each one still set, and never creates one.
        for (requestCode = 0; requestCode < MAX_ALARMS; requestCode++) {
            PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
            // A null result means nothing is registered under this code for this goal, which is
            // normal for codes the previous call never reached; the cancel call is skipped in that
            // case.
            if (sender != null) {
                am.cancel(sender);
            }
        }
        // The loop leaves the counter at MAX_ALARMS. Without this reset, new alarms would start at
        // code 24, outside the range the next call's cancel loop scans, and could never be cleared
        // by it.
        requestCode = 0;
        // A reminder that is off sets no alarm.
        if (!Boolean.TRUE.equals(data.getPushNotification())) {
            // A null pushNotification counts as off as well, since only Boolean.TRUE passes the
            // test. The goal's old alarms are already cancelled at this point, so turning
            // reminders off removes them and sets nothing new.
            return;
        }

        // Parses the due date as year-month-day, a literal T, then the time; the next pattern
        // formats the result as day/month/year for the NOTIFICATIONDATE extra. Neither format sets
        // a time zone, so both use the device's default zone.
        final SimpleDateFormat mSourceFormatUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        final SimpleDateFormat simpleDateFormatLocal = new SimpleDateFormat("dd/MM/yyyy");

        // The frequency id minus one picks the schedule: 0 and 1 both repeat daily, 2 weekly, 3
        // fortnightly, 4 every 30 days from a day of the month, and 5 yearly from the 1st of
        // chosen months. Any other value sets no new alarm, though the old ones have already been
        // cancelled above.
        if (data.getFrequencyId() - 1 == 0) {   //Meaning DAILY

            // Each snapshot of the current time is compared with one of the two reminder calendars
            // below.
            Calendar globalCalender = Calendar.getInstance();
            Calendar globalCalender1 = Calendar.getInstance();

            // Both reminder calendars start as today at the current time. Only hour, minute and
            // second are replaced below, so the date stays today unless the checks further down
            // move it.
            Calendar dailyCalendar = Calendar.getInstance();
            Calendar dailyCalendar1 = Calendar.getInstance();
            try {
                // The stored hour is one higher than the hour of day used, so "9" gives 08:00:00
                // today. A non-numeric first value throws before any field is set, so both
                // calendars keep the current time of day. A failure on the second value leaves
                // only dailyCalendar1 unchanged.
                dailyCalendar.set(Calendar.HOUR_OF_DAY,
                        Integer.parseInt(data.getReminderAt1()) - 1);
                dailyCalendar.set(Calendar.MINUTE, 0);
                dailyCalendar.set(Calendar.SECOND, 0);

                // Logs the parsed value at error level; it parses the same string a second time.
                Log.e("REMINDER1",
                        Integer.parseInt(data.getReminderAt1())
                                + ">>>>>>>");

                dailyCalendar1.set(Calendar.HOUR_OF_DAY,
                        Integer.parseInt(
                                data.getReminderAt2()) - 1
                );

                dailyCalendar1.set(Calendar.MINUTE, 0);
                dailyCalendar1.set(Calendar.SECOND, 0);
                Log.e("REMINDER2",
                        Integer.parseInt(data.getReminderAt2())
                                + ">>>>>>>"
                );

            } catch (NumberFormatException ne) {
                // A bad hour is only printed. Scheduling still continues with whatever values the
                // calendars hold at that point.
                ne.printStackTrace();
            }

            // A reminder hour that has already passed today moves to tomorrow. For example, at
            // 10:30 with reminderAt1 "9", 08:00 today is earlier than now, so the calendar becomes
            // 08:00 tomorrow. This step matters because the empty schedule type used below never
            // rolls a past time forward; it only skips it.
            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                dailyCalendar.add(Calendar.DATE, 1);
            }

            // The second hour is checked on its own, so the two reminders can fall on different
            // days. For example, at 10:30 with hours "9" and "14", the first lands tomorrow at
            // 08:00 and the second today at 13:00.
            if (globalCalender1.getTime().compareTo(dailyCalendar1.getTime()) > 0) {
                dailyCalendar1.add(Calendar.DATE, 1);
            }


            try {
                // The helper applies the hour again to these same calendars and keeps the date
                // chosen above. The empty type selects a daily repeat with no further
                // roll-forward. Any exception that escapes is printed, and this branch ends.
                atBetweenTwiceBetweenCheck(dailyCalendar, dailyCalendar1, data.getReminderOption() - 1, data.getReminderAt1(),
                        data.getReminderAt2(), data.getId(), context, "", data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (data.getFrequencyId() - 1 == 1) {

            // This schedule computes the same two daily times as the branch above but sets both
            // alarms itself, without the helper. The reminder option is never read here, so both
            // reminder hours always get an alarm.
            Calendar globalCalender = Calendar.getInstance();
            Calendar globalCalender1 = Calendar.getInstance();

            Calendar dailyCalendar = Calendar.getInstance();
            Calendar dailyCalendar1 = Calendar.getInstance();
            try {
                // Same offset as the other branches: the stored value minus one is the hour of
                // day, with minutes and seconds cleared.
                dailyCalendar.set(Calendar.HOUR_OF_DAY,
                        Integer.parseInt(data.getReminderAt1()) - 1);
                dailyCalendar.set(Calendar.MINUTE, 0);
                dailyCalendar.set(Calendar.SECOND, 0);

                dailyCalendar1.set(Calendar.HOUR_OF_DAY,
                        Integer.parseInt(data.getReminderAt2()) - 1
                );
                dailyCalendar1.set(Calendar.MINUTE, 0);
                dailyCalendar1.set(Calendar.SECOND, 0);
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
            }

            // Debug output: the first reminder time, the current time, the second reminder time,
            // and the result of comparing now with the first.
            System.out.println("DATE>>>>>>" + dailyCalendar.getTime());
            System.out.println("DATE>>>>>>" + globalCalender.getTime());
            System.out.println("DATE>>>>>>" + dailyCalendar1.getTime());
            System.out.println("DATE>>>>>>" + (globalCalender.getTime().compareTo(dailyCalendar.getTime())));

            // As in the first daily branch, an hour already past today moves to the same hour
            // tomorrow. Each calendar is compared with its own snapshot of now.
            if (globalCalender.getTime().compareTo(dailyCalendar.getTime()) > 0) {
                dailyCalendar.add(Calendar.DATE, 1);
            }

            if (globalCalender1.getTime().compareTo(dailyCalendar1.getTime()) > 0) {
                dailyCalendar1.add(Calendar.DATE, 1);
            }

            // The first alarm's intent. Its extras carry the notification type GOALLIST, the goal
            // id, its name and the due date, and are delivered with the broadcast to
            // AlarmReceiver.
            Intent intent1 = new Intent(context, AlarmReceiver.class);
            intent1.setAction(data.getId() + "GOAL");
            intent1.putExtra("NOTIFICATIONTYPE", "GOALLIST");
            intent1.putExtra("NOTIFICATIONID", data.getId());
            intent1.putExtra("NOTIFICATIONHEADING",
                    data.getName());
            try {
                // A due date that fails to parse leaves NOTIFICATIONDATE off this intent, but the
                // alarm is still set.
                intent1.putExtra("NOTIFICATIONDATE",
                        simpleDateFormatLocal.format(
                                mSourceFormatUtc.parse(
                                        data.getDueDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Takes code 0, since the counter was just reset, and then advances it. The same code
            // is also sent in the extras as PENDINGINTENTID.
            int pendingIntentId = requestCode++;
            intent1.putExtra("PENDINGINTENTID", pendingIntentId);
            // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same action and code is
            // kept, but its extras are replaced with these.
            PendingIntent pendingNotify = PendingIntent
                    .getBroadcast(context, pendingIntentId, intent1,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            // The second intent is identical except for its request code, which keeps it a
            // separate PendingIntent from the first.
            Intent intent2 = new Intent(context, AlarmReceiver.class);
            intent2.setAction(data.getId() + "GOAL");
            intent2.putExtra("NOTIFICATIONTYPE", "GOALLIST");
            intent2.putExtra("NOTIFICATIONID", data.getId());
            intent2.putExtra("NOTIFICATIONHEADING",
                    data.getName());
            try {
                intent2.putExtra("NOTIFICATIONDATE",
                        simpleDateFormatLocal.format(
                                mSourceFormatUtc.parse(
                                        data.getDueDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Takes code 1, so this schedule always uses exactly codes 0 and 1.
            int pendingIntentId1 = requestCode++;
            intent2.putExtra("PENDINGINTENTID", pendingIntentId1);
            PendingIntent pendingNotify1 = PendingIntent
                    .getBroadcast(context, pendingIntentId1, intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            // setRepeating with RTC_WAKEUP reads each start as wall-clock milliseconds and wakes
            // the device when the alarm fires. INTERVAL_DAY is 86,400,000 ms. Neither call here
            // checks for a past start; both starts were only compared with now above.
            AlarmManager alarmManager =
                    (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    dailyCalendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingNotify);

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    dailyCalendar1.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingNotify1);

        } else if (data.getFrequencyId() - 1 == 2) {

            // Each weekday block runs inside its own try, so an exception in one day is printed
            // and the remaining days are still scheduled. Every selected day takes one or two
            // request codes from the shared counter in order, Sunday through Saturday, up to 14 in
            // all.
            try {
                if (data.getSunday() == true) {
                    Calendar globalCalender = Calendar.getInstance();

                    // Setting DAY_OF_WEEK moves the calendar to Sunday of the current week, as the
                    // locale defines the week, and keeps the current time of day.
                    Calendar dailyCalendarSunday = Calendar.getInstance();
                    dailyCalendarSunday.set(Calendar.DAY_OF_WEEK,
                            Calendar.SUNDAY);

                    Calendar dailyCalendarSunday1 = Calendar.getInstance();
                    dailyCalendarSunday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.SUNDAY);

                    // globalCalender is taken just before the day calendars. So when the chosen
                    // day is today, the day calendar is not earlier than it and keeps today's
                    // date. Only a day earlier in this week causes the move below.
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarSunday.getTime()) > 0) {
                        // DAY_OF_WEEK is set again after WEEK_OF_MONTH so the calendar works out
                        // its date from the week and the weekday. A week number past the month's
                        // last week rolls into the next month, since calendars are lenient by
                        // default. The first calendar gets next week's Sunday and the second the
                        // Sunday after that.
                        dailyCalendarSunday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 1);
                        dailyCalendarSunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                        dailyCalendarSunday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarSunday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    }

                    try {
                        // After this, the helper sets the hour and moves any time already past one
                        // week on. A
                        // weekday later than today in this week keeps this week's date, even if
                        // its hour has passed.
                        atBetweenTwiceBetweenCheck(dailyCalendarSunday,
                                dailyCalendarSunday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context,
                                "WEEKLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                // Catches anything the Sunday block throws outside the helper call, such as while
                // reading the day flag or building the calendars.
                e.printStackTrace();
            }

            try {
                // Same steps as Sunday. For example, on a Wednesday, this week's Monday is already
                // past, so the first calendar becomes next week's Monday and the second the Monday
                // after. When the helper sets two alarms, the start-hour alarm then begins a week
                // before the end-hour alarm.
                if (data.getMonday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarMonday = Calendar.getInstance();
                    dailyCalendarMonday.set(Calendar.DAY_OF_WEEK,
                            Calendar.MONDAY);

                    Calendar dailyCalendarMonday1 = Calendar.getInstance();
                    dailyCalendarMonday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.MONDAY);

                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarMonday.getTime()) > 0) {
                        dailyCalendarMonday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 1);
                        dailyCalendarMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                        dailyCalendarMonday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarMonday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    }
                    // Debug output of the current time and the chosen Monday.
                    System.out.println("MONDAY>>>>>" + globalCalender.getTime());
                    System.out.println("MONDAY>>>>>" + dailyCalendarMonday.getTime());

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarMonday,
                                dailyCalendarMonday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context,
                                "WEEKLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Tuesday. For example, on a Monday, Tuesday is later this week, so
                // neither calendar moves. Both keep tomorrow's date, and the helper then sets
                // their hours.
                if (data.getTuesday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarTuesday = Calendar.getInstance();
                    dailyCalendarTuesday.set(Calendar.DAY_OF_WEEK,
                            Calendar.TUESDAY);

                    Calendar dailyCalendarTuesday1 = Calendar.getInstance();
                    dailyCalendarTuesday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.TUESDAY);

                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarTuesday.getTime()) > 0) {
                        dailyCalendarTuesday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 1);
                        dailyCalendarTuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                        dailyCalendarTuesday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarTuesday1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    }
                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarTuesday,
                                dailyCalendarTuesday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context,
                                "WEEKLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Wednesday. If today is Wednesday, today's date is kept. If its
                // hour has already passed, the helper's WEEKLY case moves that start seven days
                // on.
                if (data.getWednesday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarWednesday = Calendar.getInstance();
                    dailyCalendarWednesday.set(Calendar.DAY_OF_WEEK,
                            Calendar.WEDNESDAY);

                    Calendar dailyCalendarWednesday1 = Calendar.getInstance();
                    dailyCalendarWednesday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.WEDNESDAY);

                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarWednesday.getTime()) > 0) {
                        dailyCalendarWednesday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 1);
                        dailyCalendarWednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                        dailyCalendarWednesday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarWednesday1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    }
                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarWednesday,
                                dailyCalendarWednesday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context,
                                "WEEKLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Thursday. The second calendar moves two weeks only when the first
                // moves one; otherwise both share this week's Thursday.
                if (data.getThursday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarThursday = Calendar.getInstance();
                    dailyCalendarThursday.set(Calendar.DAY_OF_WEEK,
                            Calendar.THURSDAY);

                    Calendar dailyCalendarThursday1 = Calendar.getInstance();
                    dailyCalendarThursday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.THURSDAY);

                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarThursday.getTime()) > 0) {
                        dailyCalendarThursday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 1);
                        dailyCalendarThursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                        dailyCalendarThursday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarThursday1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarThursday,
                                dailyCalendarThursday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context,
                                "WEEKLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Friday. For example, on a Saturday, this week's Friday is past,
                // so the calendars become next Friday and the Friday after.
                if (data.getFriday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarFriday = Calendar.getInstance();
                    dailyCalendarFriday.set(Calendar.DAY_OF_WEEK,
                            Calendar.FRIDAY);

                    Calendar dailyCalendarFriday1 = Calendar.getInstance();
                    dailyCalendarFriday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.FRIDAY);

                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarFriday.getTime()) > 0) {
                        dailyCalendarFriday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 1);
                        dailyCalendarFriday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                        dailyCalendarFriday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarFriday1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarFriday,
                                dailyCalendarFriday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context,
                                "WEEKLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Saturday. A day whose flag is false sets no alarm and takes no
                // request code, so the codes stay contiguous across the days that were selected.
                if (data.getSaturday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarSaturday = Calendar.getInstance();
                    dailyCalendarSaturday.set(Calendar.DAY_OF_WEEK,
                            Calendar.SATURDAY);

                    Calendar dailyCalendarSaturday1 = Calendar.getInstance();
                    dailyCalendarSaturday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.SATURDAY);

                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarSaturday.getTime()) > 0) {
                        dailyCalendarSaturday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 1);
                        dailyCalendarSaturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                        dailyCalendarSaturday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarSaturday1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarSaturday,
                                dailyCalendarSaturday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context,
                                "WEEKLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (data.getFrequencyId() - 1 == 3) {


            // Fortnightly uses the same per-day blocks with one difference: a weekday already past
            // this week moves both calendars two weeks ahead, not one and two. For example, on a
            // Thursday with Monday chosen, both calendars become the Monday two weeks after this
            // week's Monday.
            try {
                if (data.getSunday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarSunday = Calendar.getInstance();
                    dailyCalendarSunday.set(Calendar.DAY_OF_WEEK,
                            Calendar.SUNDAY);

                    Calendar dailyCalendarSunday1 = Calendar.getInstance();
                    dailyCalendarSunday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.SUNDAY);
                    // A Sunday that is today, or later in this week, keeps this week's date. The
                    // helper's FORTNIGHTLY case then adds 14 days only if that date, with its hour
                    // set, is already past.
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarSunday.getTime()) > 0) {
                        dailyCalendarSunday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarSunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                        dailyCalendarSunday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarSunday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarSunday,
                                dailyCalendarSunday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "FORTNIGHTLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same fortnightly steps for Monday. Both calendars always share one date here, so
                // when two alarms are set, the start and end hours fall on the same day.
                if (data.getMonday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarMonday =
                            Calendar.getInstance();
                    dailyCalendarMonday.set(Calendar.DAY_OF_WEEK,
                            Calendar.MONDAY);

                    Calendar dailyCalendarMonday1
                            = Calendar.getInstance();
                    dailyCalendarMonday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.MONDAY);
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarMonday.getTime()) > 0) {
                        dailyCalendarMonday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) +
                                        2);
                        dailyCalendarMonday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                        dailyCalendarMonday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarMonday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarMonday,
                                dailyCalendarMonday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "FORTNIGHTLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Tuesday. Each selected day gets its own fortnightly alarms, so
                // choosing three days can take up to six request codes.
                if (data.getTuesday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarTuesday =
                            Calendar.getInstance();
                    dailyCalendarTuesday.set(Calendar.DAY_OF_WEEK,
                            Calendar.TUESDAY);

                    Calendar dailyCalendarTuesday1
                            = Calendar.getInstance();
                    dailyCalendarTuesday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.TUESDAY);
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarTuesday.getTime()) > 0) {
                        dailyCalendarTuesday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH)
                                        + 2);
                        dailyCalendarTuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                        dailyCalendarTuesday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarTuesday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarTuesday,
                                dailyCalendarTuesday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "FORTNIGHTLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Wednesday. Until the helper sets them, the calendars carry the
                // current time of day; the helper then replaces hour, minute and second.
                if (data.getWednesday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarWednesday =
                            Calendar.getInstance();
                    dailyCalendarWednesday.set(Calendar.DAY_OF_WEEK,
                            Calendar.WEDNESDAY);

                    Calendar dailyCalendarWednesday1
                            = Calendar.getInstance();
                    dailyCalendarWednesday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.WEDNESDAY);
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarWednesday.getTime()) > 0) {
                        dailyCalendarWednesday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarWednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                        dailyCalendarWednesday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarWednesday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarWednesday,
                                dailyCalendarWednesday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "FORTNIGHTLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Thursday. For example, on a Friday, this week's Thursday has
                // passed, so both calendars move to the Thursday two weeks later.
                if (data.getThursday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarThursday =
                            Calendar.getInstance();
                    dailyCalendarThursday.set(Calendar.DAY_OF_WEEK,
                            Calendar.THURSDAY);

                    Calendar dailyCalendarThursday1
                            = Calendar.getInstance();
                    dailyCalendarThursday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.THURSDAY);
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarThursday.getTime()) > 0) {
                        dailyCalendarThursday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH)
                                        + 2);
                        dailyCalendarThursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                        dailyCalendarThursday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH)
                                        + 2);
                        dailyCalendarThursday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    }
                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarThursday,
                                dailyCalendarThursday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "FORTNIGHTLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for Friday. If it throws, the exception is printed and Saturday is
                // still tried.
                if (data.getFriday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarFriday =
                            Calendar.getInstance();
                    dailyCalendarFriday.set(Calendar.DAY_OF_WEEK,
                            Calendar.FRIDAY);

                    Calendar dailyCalendarFriday1
                            = Calendar.getInstance();
                    dailyCalendarFriday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.FRIDAY);
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarFriday.getTime()) > 0) {
                        dailyCalendarFriday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarFriday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                        dailyCalendarFriday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH) + 2);
                        dailyCalendarFriday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    }

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarFriday,
                                dailyCalendarFriday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "FORTNIGHTLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Last of the fortnightly days. With all seven days selected and two alarms each,
                // the counter reaches 14 at most.
                if (data.getSaturday()) {
                    Calendar globalCalender = Calendar.getInstance();

                    Calendar dailyCalendarSaturday =
                            Calendar.getInstance();
                    dailyCalendarSaturday.set(Calendar.DAY_OF_WEEK,
                            Calendar.SATURDAY);

                    Calendar dailyCalendarSaturday1
                            = Calendar.getInstance();
                    dailyCalendarSaturday1.set(Calendar.DAY_OF_WEEK,
                            Calendar.SATURDAY);
                    if (globalCalender.getTime()
                            .compareTo(
                                    dailyCalendarSaturday.getTime()) > 0) {
                        dailyCalendarSaturday.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH)
                                        + 2);
                        dailyCalendarSaturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                        dailyCalendarSaturday1.set(Calendar.WEEK_OF_MONTH,
                                globalCalender.get(Calendar.WEEK_OF_MONTH)
                                        + 2);
                        dailyCalendarSaturday1.set
                                (Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    }
                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarSaturday,
                                dailyCalendarSaturday1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "FORTNIGHTLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.getFrequencyId() - 1 == 4) {   //MONTHLY
            // Monthly sets the same day of the month on both calendars. That day is set on today's
            // calendar at the current time, so when it equals today's date it is not yet past and
            // stays in this month.
            Calendar globalCalender = Calendar.getInstance();

            Calendar dailyCalendarMonthly = Calendar.getInstance();
            // A day larger than the month's length rolls into the next month, since the calendar
            // is lenient by default; for example, 31 in a 30-day month gives the 1st of the next.
            dailyCalendarMonthly.set(Calendar.DAY_OF_MONTH, data.getMonthReminder());

            Calendar dailyCalendarMonthly1 = Calendar.getInstance();
            dailyCalendarMonthly1.set(Calendar.DAY_OF_MONTH, data.getMonthReminder());

            // If the chosen day is already behind now, the first calendar goes to next month and
            // the second to the month after. For example, with monthReminder 10 on the 20th, they
            // become the 10th of next month and the 10th of the month after. On the 5th, neither
            // moves.
            if (globalCalender.getTimeInMillis()
                    > dailyCalendarMonthly.getTimeInMillis()) {
                // The current month index plus one rolls December into January of the next year.
                // DAY_OF_MONTH is set again so the date is worked out from both the month and the
                // day.
                dailyCalendarMonthly.set(Calendar.MONTH,
                        globalCalender.get(Calendar.MONTH) + 1);
                dailyCalendarMonthly.set(Calendar.DAY_OF_MONTH, data.getMonthReminder());

                dailyCalendarMonthly1.set
                        (Calendar.MONTH, globalCalender.get(Calendar.MONTH) + 2);
                dailyCalendarMonthly1.set(Calendar.DAY_OF_MONTH, data.getMonthReminder());
            }

            try {
                // The helper sets the hours and, under MONTHLY, adds one calendar month to any
                // start that is still past.
                atBetweenTwiceBetweenCheck(dailyCalendarMonthly,
                        dailyCalendarMonthly1, data.getReminderOption() - 1,
                        data.getReminderAt1(), data.getReminderAt2(), data.getId(),
                        context, "MONTHLY", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.getFrequencyId() - 1 == 5) {
            // Each selected month has its own try, so a failure in one month is printed and the
            // remaining months are still scheduled.
            try {
                if (data.getJanuary()) {
                    // A yearly reminder falls on the 1st of the chosen month in the current year.
                    // If that date has passed, switchMethodSet moves it to next year.
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.JANUARY);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    // The second calendar gets the same date; the helper reads it only when the
                    // option sets an end-hour alarm.
                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.JANUARY);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same as January, for February: the 1st of February this year at the reminder
                // hour, or a year later if that time has passed.
                if (data.getFebruary()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.FEBRUARY);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.FEBRUARY);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                // MONTH and DAY_OF_MONTH are both set before the calendar is read, so the date is
                // worked out once from both. A current day such as the 31st therefore never spills
                // into the following month.
                if (data.getMarch()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.MARCH);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.MARCH);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for April. Months run in calendar order, so each selected month takes
                // the next one or two request codes.
                if (data.getApril()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.APRIL);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.APRIL);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (data.getMay()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.MAY);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.MAY);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for June. No past-date check happens in this branch; the helper's
                // YEARLY case is the only place a start is moved.
                if (data.getJune()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.JUNE);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.JUNE);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (data.getJuly()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.JULY);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.JULY);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for August. With two alarms, both land on the 1st, one at each
                // reminder hour.
                if (data.getAugust()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.AUGUST);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.AUGUST);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (data.getSeptember()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.SEPTEMBER);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.SEPTEMBER);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same steps for October. Its alarms repeat every 365 days from the start chosen
                // by the helper.
                if (data.getOctober()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.OCTOBER);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.OCTOBER);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (data.getNovember()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.NOVEMBER);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.NOVEMBER);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Last month. After this block, the branch and the method both end.
                if (data.getDecember()) {
                    Calendar dailyCalendarYearly = Calendar.getInstance();
                    dailyCalendarYearly.set(Calendar.MONTH, Calendar.DECEMBER);
                    dailyCalendarYearly.set(Calendar.DAY_OF_MONTH, 1);

                    Calendar dailyCalendarYearly1 = Calendar.getInstance();
                    dailyCalendarYearly1.set(Calendar.MONTH, Calendar.DECEMBER);
                    dailyCalendarYearly1.set(Calendar.DAY_OF_MONTH, 1);

                    try {
                        atBetweenTwiceBetweenCheck(dailyCalendarYearly,
                                dailyCalendarYearly1, data.getReminderOption() - 1,
                                data.getReminderAt1(), data.getReminderAt2(),
                                data.getId(), context, "YEARLY", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the time of day on the start calendars from the reminder settings and schedules alarms
     * through switchMethodSet. radioId 0 sets one alarm at the start hour, 1 sets one alarm midway
     * between the two hours, and 2 sets one alarm at each hour. Any other value schedules nothing
     * and takes no request code. TYPE picks the repeat interval, and each PendingIntent takes the
     * next requestCode, so the order of calls from setNotificationForGoal decides which code each
     * alarm gets.
     */
    private static void atBetweenTwiceBetweenCheck(Calendar
                                                           dailyCalender, Calendar dailyCalender1,
                                                   Integer radioId, String startTime,
                                                   String endTime, Integer ID, Context context, String TYPE,
                                                   MyGoalListResponseModel.Detail data) {

        Integer hourGap;

        Integer startTimeHourEvery;
        Integer stopTimeHourEvery;

        final SimpleDateFormat mSourceFormatUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        final SimpleDateFormat simpleDateFormatLocal = new SimpleDateFormat("dd/MM/yyyy");

        // Both start as null, so a parse failure leaves them null. An option that needs a missing
        // hour then throws on unboxing before any request code is taken. The outer catch prints
        // it, and that call sets no alarm.
        startTimeHourEvery = null;
        stopTimeHourEvery = null;
        try {
            // Same offset as the caller: "14" becomes hour 13.
            startTimeHourEvery =
                    Integer.parseInt(
                            startTime) - 1 ;
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
        try {
            stopTimeHourEvery = Integer.parseInt(
                    endTime) - 1 ;
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }

        try {
            if (radioId == 0) {
                // Only the first calendar is used here; the caller's date is kept and only the
                // time of day changes.
                dailyCalender.set(Calendar.HOUR_OF_DAY, startTimeHourEvery);
                dailyCalender.set(Calendar.MINUTE, 0);
                dailyCalender.set(Calendar.SECOND, 0);

                Intent intent1 = new Intent(context, AlarmReceiver.class);
                intent1.setAction(data.getId() + "GOAL");
                intent1.putExtra("NOTIFICATIONTYPE", "GOALLIST");
                intent1.putExtra("NOTIFICATIONID", ID);
                intent1.putExtra("NOTIFICATIONHEADING",
                        data.getName());
                try {
                    intent1.putExtra("NOTIFICATIONDATE",
                            simpleDateFormatLocal.format(
                                    mSourceFormatUtc.parse(
                                            data.getDueDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The code is read and then advanced, so the next alarm in this call gets the
                // following number.
                int pendingIntentId = requestCode++;
                intent1.putExtra("PENDINGINTENTID", pendingIntentId);
                PendingIntent pendingNotify = PendingIntent
                        .getBroadcast(context, pendingIntentId, intent1,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // A null second calendar and a null second PendingIntent make switchMethodSet set
                // only the first alarm.
                switchMethodSet(alarmManager, pendingNotify, null, dailyCalender, null, TYPE);

            } else if (radioId == 1) {


                // halfway between the two reminder hours, in half-hour steps
                hourGap = Math.abs(stopTimeHourEvery -
                        startTimeHourEvery);
                // For example, hours "9" and "14" give 8 and 13, a gap of 5. That adds 2 hours and
                // 30 minutes to 8, so the alarm fires at 10:30. Hours "9" and "13" give a gap of 4
                // and an alarm at 10:00.
                Integer secondHours = (hourGap / 2);
                Integer minutes = ((hourGap % 2) * 30);

                dailyCalender.set(Calendar.HOUR_OF_DAY,
                        startTimeHourEvery + secondHours);
                dailyCalender.set(Calendar.MINUTE, minutes);
                dailyCalender.set(Calendar.SECOND, 0);

                Intent intent1 = new Intent(context, AlarmReceiver.class);
                intent1.setAction(data.getId() + "GOAL");
                intent1.putExtra("NOTIFICATIONTYPE", "GOALLIST");
                intent1.putExtra("NOTIFICATIONID", ID);
                intent1.putExtra("NOTIFICATIONHEADING",
                        data.getName());
                try {
                    intent1.putExtra("NOTIFICATIONDATE",
                            simpleDateFormatLocal.format(
                                    mSourceFormatUtc.parse(
                                            data.getDueDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int pendingIntentId = requestCode++;
                intent1.putExtra("PENDINGINTENTID", pendingIntentId);
                PendingIntent pendingNotify = PendingIntent
                        .getBroadcast(context, pendingIntentId, intent1,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                switchMethodSet(alarmManager,
                        pendingNotify, null, dailyCalender, null, TYPE);

            } else if (radioId == 2) {
                // The start hour goes on the first calendar and the end hour on the second. Each
                // keeps the date its caller chose, so weekly pairs may start a week apart.
                dailyCalender.set(Calendar.HOUR_OF_DAY,
                        startTimeHourEvery);
                dailyCalender.set(Calendar.MINUTE, 0);
                dailyCalender.set(Calendar.SECOND, 0);


                dailyCalender1.set(Calendar.HOUR_OF_DAY,
                        stopTimeHourEvery);
                dailyCalender1.set(Calendar.MINUTE, 0);
                dailyCalender1.set(Calendar.SECOND, 0);

                Intent intent1 = new Intent(context, AlarmReceiver.class);
                intent1.setAction(data.getId() + "GOAL");
                intent1.putExtra("NOTIFICATIONTYPE", "GOALLIST");
                intent1.putExtra("NOTIFICATIONID", ID);
                // Both codes are taken in order before either PendingIntent is built, so the
                // start-hour alarm always holds the lower code.
                int pendingIntentId = requestCode++;
                intent1.putExtra("PENDINGINTENTID", pendingIntentId);
                intent1.putExtra("NOTIFICATIONHEADING",
                        data.getName());
                try {
                    intent1.putExtra("NOTIFICATIONDATE",
                            simpleDateFormatLocal.format(
                                    mSourceFormatUtc.parse(
                                            data.getDueDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The second intent matches the first except for its code, which keeps the two
                // PendingIntents apart.
                Intent intent2 = new Intent(context, AlarmReceiver.class);
                intent2.setAction(data.getId() + "GOAL");
                intent2.putExtra("NOTIFICATIONTYPE", "GOALLIST");
                intent2.putExtra("NOTIFICATIONID", ID);
                int pendingIntentId1 = requestCode++;
                intent2.putExtra("PENDINGINTENTID", pendingIntentId1);
                intent2.putExtra("NOTIFICATIONHEADING",
                        data.getName());
                try {
                    intent2.putExtra("NOTIFICATIONDATE",
                            simpleDateFormatLocal.format(
                                    mSourceFormatUtc.parse(
                                            data.getDueDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each PendingIntent is keyed by its own request code, so the two alarms stay
                // separate.
                PendingIntent pendingNotify = PendingIntent
                        .getBroadcast(context, pendingIntentId, intent1,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                PendingIntent pendingNotify1 = PendingIntent
                        .getBroadcast(context, pendingIntentId1, intent2,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Both calendars and both PendingIntents are passed, so both alarms go through the
                // same period and past-time handling.
                switchMethodSet(alarmManager, pendingNotify, pendingNotify1, dailyCalender, dailyCalender1, TYPE);

            }
        } catch (Exception e) {
            // An exception here ends the call. Codes already taken stay used, and the next code
            // goes to the caller's next day or month.
            e.printStackTrace();
        }

    }


    /**
     * Sets one or two repeating RTC_WAKEUP alarms whose period follows TYPE. The empty type never
     * moves a start time and skips any start that is past; the other types first move a past start
     * forward one period, then skip it if it is still past. The second alarm is handled only when
     * its calendar is non-null, and an unknown TYPE sets nothing.
     */
    private static void switchMethodSet(AlarmManager alarmManager, PendingIntent pendingNotify, PendingIntent
            pendingNotify1, Calendar dailyCalender, Calendar dailyCalender1, String TYPE) {
        switch (TYPE) {
            // Daily: the caller has already moved past hours to tomorrow, so a start still behind
            // now is skipped, not scheduled.
            case "":
                if (!(funalarmTimeElapsed(dailyCalender))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY, pendingNotify);
                }
                if (dailyCalender1!=null && !(funalarmTimeElapsed(dailyCalender1))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender1.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY, pendingNotify1);
                }
                break;

            case "WEEKLY":
                // For example, at 10:00 on a Wednesday, a start at 08:00 that same Wednesday is
                // past, so it moves to 08:00 the next Wednesday. INTERVAL_DAY * 7 is 604,800,000
                // ms.
                rollForwardIfElapsed(dailyCalender, Calendar.DATE, 7);
                rollForwardIfElapsed(dailyCalender1, Calendar.DATE, 7);

                // Checked again after the move. A single seven-day move clears any start from the
                // past seven days.
                if (!(funalarmTimeElapsed(dailyCalender))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 7, pendingNotify);
                }

                if (dailyCalender1!=null && !(funalarmTimeElapsed(dailyCalender1))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender1.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 7, pendingNotify1);
                }
                break;
            case "MONTHLY":
                // Calendar.MONTH adds one calendar month, so the 10th stays the 10th. The repeat
                // that follows is a fixed 30 days, 2,592,000,000 ms.
                rollForwardIfElapsed(dailyCalender, Calendar.MONTH, 1);
                rollForwardIfElapsed(dailyCalender1, Calendar.MONTH, 1);

                if (!(funalarmTimeElapsed(dailyCalender))) {

                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 30, pendingNotify);

                }
                if (dailyCalender1!=null && !(funalarmTimeElapsed(dailyCalender1))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender1.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 30, pendingNotify1);
                }
                break;
            case "YEARLY":
                // YEAR adds one calendar year, so the 1st stays the 1st. The repeat is
                // INTERVAL_DAY * 365, which is 31,536,000,000 ms and fits in a long because
                // INTERVAL_DAY is a long.
                rollForwardIfElapsed(dailyCalender, Calendar.YEAR, 1);
                rollForwardIfElapsed(dailyCalender1, Calendar.YEAR, 1);

                if (!(funalarmTimeElapsed(dailyCalender))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 365, pendingNotify);
                }
                if (dailyCalender1!=null && !(funalarmTimeElapsed(dailyCalender1))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender1.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 365, pendingNotify1);
                }
                break;
            case "FORTNIGHTLY":
                // Adds 14 days to a past start. The repeat is INTERVAL_DAY * 14, which is
                // 1,209,600,000 ms.
                rollForwardIfElapsed(dailyCalender, Calendar.DATE, 14);
                rollForwardIfElapsed(dailyCalender1, Calendar.DATE, 14);

                if (!(funalarmTimeElapsed(dailyCalender))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 14, pendingNotify);
                }
                if (dailyCalender1!=null && !(funalarmTimeElapsed(dailyCalender1))) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            dailyCalender1.getTimeInMillis(),
                            AlarmManager.INTERVAL_DAY * 14, pendingNotify1);
                }
                break;
        }
    }

    /** Moves a start time already past forward by the given amount; a null calendar is left. */
    private static void rollForwardIfElapsed(Calendar cal, int field, int amount) {
        // The null check comes first so callers can pass the unused second calendar from the
        // one-alarm options.
        if (cal != null && funalarmTimeElapsed(cal)) {
            cal.add(field, amount);
        }
    }

    /**
     * Returns true only when the calendar's instant is strictly before the current time; a start
     * equal to now, to the millisecond, counts as not elapsed. The Timestamp wrappers compare the
     * same millisecond values a direct long comparison would.
     */
    private static boolean funalarmTimeElapsed(Calendar calNowCheck) {
        Calendar calNow = Calendar.getInstance();

        long current_time = calNow.getTimeInMillis();

        Timestamp alramTimeStamp = new Timestamp(calNowCheck.getTimeInMillis());
        Timestamp currentTimeStamp = new Timestamp(current_time);

        return alramTimeStamp.before(currentTimeStamp);
    }

}
