/*
 * Schedules a gratitude item's reminders as AlarmManager broadcasts to AlarmReceiver, choosing the
 * dates from the item's frequency and its day or month flags. setNotificationForGratitude first
 * cancels the alarms the item already holds under its two intent actions and resets the shared
 * request-code counter. It then prepares one or two start calendars per selected weekday, month or
 * period and passes them to atBetweenTwiceBetweenCheck, which fixes the hour and minute from the
 * reminder option and builds the PendingIntents. switchMethodSet moves an elapsed start forward
 * once and registers a repeating alarm whose interval matches the schedule type. The static
 * requestCodeCounter is the only state kept between calls: each alarm made in one call takes the
 * next code from 0 upward, and the next call's cancel pass scans codes 0 to MAX_ALARMS - 1 to find
 * them.
 */
package com.calvedex.squad.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.calvedex.squad.model.response.GetGratitudeListModelInner;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Has no instance state; everything is static. Because requestCodeCounter is static, request codes
 * are numbered afresh on each call of setNotificationForGratitude rather than per gratitude id.
 * Two gratitudes can therefore both hold an alarm with code 0, and it is the intent action, which
 * embeds the id, that keeps their PendingIntents apart.
 */
public class SetLocalNotificationForGratitude {

    /**
     * The annotation tells lint that this method needs API 19 (KitKat) or above. From that level
     * AlarmManager.setRepeating, which every alarm here uses, delivers inexactly, so a reminder
     * may arrive somewhat after the computed time.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setNotificationForGratitude(GetGratitudeListModelInner getGratitudeListModelInner, Context activity) {

        // A null item returns at once, with nothing cancelled and nothing scheduled.
        if (getGratitudeListModelInner != null) {
            // Frequencies 1 to 6 select the branches below through frequencyId - 1. A null or 0
            // frequency leaves the item's earlier alarms in place, because both cancel passes sit
            // inside this check. Any other nonzero value cancels the old alarms and then schedules
            // nothing, since no branch matches it.
            if (getGratitudeListModelInner.getFrequencyId() != null && getGratitudeListModelInner.getFrequencyId() != 0) {
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

                Intent alarmIntent = new Intent(activity, AlarmReceiver.class);
                // Only the component and the action count when a PendingIntent is looked up;
                // extras are not part of Intent matching. This bare intent therefore matches the
                // alarms built further down, even though those carry extras. The action id +
                // "GRATITUDE" is the one given to the first, or only, alarm of every scheduled
                // pair.
                alarmIntent.setAction(getGratitudeListModelInner.getId() + "GRATITUDE");
                // The reminder's alarms are registered with request codes 0, 1, 2... in turn
                // (MAX_ALARMS at most); FLAG_NO_CREATE finds each one still set, and never creates
                // one.
                try {
                    // An exception from the scan is printed and execution goes on, so scheduling
                    // still runs even if cancelling failed.
                    cancelForAllRequestCodes(alarmManager, activity, alarmIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                alarmIntent = new Intent(activity, AlarmReceiver.class);
                // This second action is the id multiplied by 200000 plus the suffix; for id 7 it
                // is "1400000GRATITUDE". The second alarm of every two-time pair uses it, both in
                // the frequency-2 branch and in the two-time option of atBetweenTwiceBetweenCheck.
                // Both factors are int values, so the product wraps for ids above 10737.
                alarmIntent.setAction(getGratitudeListModelInner.getId() * 200000 + "GRATITUDE");
                try {
                    cancelForAllRequestCodes(alarmManager, activity, alarmIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets the static counter so this item's alarms are numbered from 0 again. That
                // keeps them inside the range 0 to MAX_ALARMS - 1 that the cancel passes scan on
                // the next call. The reset has to come before every branch below, because each
                // PendingIntent created afterwards takes its code from nextRequestCode.
                requestCodeCounter = 0;

                if ((getGratitudeListModelInner.getFrequencyId() - 1) == 0) {
                    //Everyday
                    Calendar currentDate = Calendar.getInstance();
                    // calender1 and calender2 start as now and take only an hour from the reminder
                    // strings. currentDate and currentDate2 are separate snapshots of now, one for
                    // each comparison below.
                    Calendar calender1 = Calendar.getInstance();
                    Calendar calender2 = Calendar.getInstance();
                    Calendar currentDate2 = Calendar.getInstance();

                    try {
                        // A non-numeric hour throws NumberFormatException. The calendar then keeps
                        // the current hour, and the rest of this block is skipped; if the first
                        // reminder fails, that includes every setting of the second. Only the
                        // seconds are zeroed, so the milliseconds keep the value from getInstance.
                        calender1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getGratitudeListModelInner.getReminderAt1()));
                        calender1.set(Calendar.MINUTE, 0);
                        calender1.set(Calendar.SECOND, 0);
                        Log.e("REMINDER1", Integer.parseInt(getGratitudeListModelInner.getReminderAt1()) + ">>>>>>>");
                        calender2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getGratitudeListModelInner.getReminderAt2()));
                        calender2.set(Calendar.MINUTE, 0);
                        calender2.set(Calendar.SECOND, 0);
                        Log.e("REMINDER2", Integer.parseInt(getGratitudeListModelInner.getReminderAt2()) + ">>>>>>>");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Moves a time that has already passed today to tomorrow. At 10:20 with
                    // reminderAt1 "9", calender1 is today at 09:00, which is before now, so it
                    // becomes tomorrow at 09:00; with "18" it stays today at 18:00.
                    // atBetweenTwiceBetweenCheck later rewrites the hour and minute, and for the
                    // daily type switchMethodSet makes no shift, so a rewritten time that is
                    // already past is not scheduled.
                    if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                        calender1.add(Calendar.DATE, 1);
                    }
                    if (currentDate2.getTime().compareTo(calender2.getTime()) > 0) {
                        calender2.add(Calendar.DATE, 1);
                    }

                    try {
                        // getReminderOption() - 1 maps the stored option onto cases 0, 1 and 2 of
                        // atBetweenTwiceBetweenCheck. The empty type string selects the 24-hour
                        // interval in switchMethodSet.
                        atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "", getGratitudeListModelInner);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ((getGratitudeListModelInner.getFrequencyId() - 1) == 1) {
                    // Frequency 2 schedules two daily alarms here directly, without
                    // atBetweenTwiceBetweenCheck. The reminder option is never read, so both
                    // reminderAt1 and reminderAt2 get an alarm.
                    Calendar currentDate = Calendar.getInstance();
                    Calendar calender1 = Calendar.getInstance();
                    Calendar calender2 = Calendar.getInstance();
                    Calendar currentDate2 = Calendar.getInstance();

                    try {
                        calender1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getGratitudeListModelInner.getReminderAt1()));
                        calender1.set(Calendar.MINUTE, 0);
                        calender1.set(Calendar.SECOND, 0);
                        calender2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getGratitudeListModelInner.getReminderAt2()));
                        calender2.set(Calendar.MINUTE, 0);
                        calender2.set(Calendar.SECOND, 0);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Debug output to standard out; scheduling does not depend on it.
                    System.out.println("DATE>>>>>>" + calender1.getTime());
                    System.out.println("DATE>>>>>>" + currentDate.getTime());
                    System.out.println("DATE>>>>>>" + calender2.getTime());
                    System.out.println("DATE>>>>>>" + currentDate.getTime().compareTo(calender1.getTime()));
                    // Each reminder rolls to the next day on its own test, as in the Everyday
                    // branch, so one alarm can start today and the other tomorrow.
                    if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                        calender1.add(Calendar.DATE, 1);
                    }
                    if (currentDate2.getTime().compareTo(calender2.getTime()) > 0) {
                        calender2.add(Calendar.DATE, 1);
                    }

                    // The first alarm uses the plain id action and takes code 0, because the
                    // counter was just reset. The second alarm below uses the multiplied action
                    // and code 1. The PENDINGINTENTID extra sends the same request code on to
                    // AlarmReceiver.
                    alarmIntent = new Intent(activity, AlarmReceiver.class);
                    alarmIntent.setAction(getGratitudeListModelInner.getId() + "GRATITUDE");
                    alarmIntent.putExtra("NOTIFICATIONTYPE", "GRATITUDELIST");
                    alarmIntent.putExtra("NOTIFICATIONID", getGratitudeListModelInner.getId());
                    alarmIntent.putExtra("NOTIFICATIONHEADING", getGratitudeListModelInner.getName());
                    int notificatioId = nextRequestCode();
                    alarmIntent.putExtra("PENDINGINTENTID", (notificatioId));
                    // FLAG_UPDATE_CURRENT reuses a PendingIntent already registered with the same
                    // action and request code and replaces its extras. The heading and the ids
                    // that reach the receiver are therefore the current ones.
                    PendingIntent pending = PendingIntent.getBroadcast(activity, notificatioId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    PendingIntent pending2 = null;
                    alarmIntent = new Intent(activity, AlarmReceiver.class);
                    alarmIntent.setAction(getGratitudeListModelInner.getId() * 200000 + "GRATITUDE");
                    alarmIntent.putExtra("NOTIFICATIONTYPE", "GRATITUDELIST");
                    alarmIntent.putExtra("NOTIFICATIONID", getGratitudeListModelInner.getId());
                    alarmIntent.putExtra("NOTIFICATIONHEADING", getGratitudeListModelInner.getName());
                    notificatioId = nextRequestCode();
                    alarmIntent.putExtra("PENDINGINTENTID", (notificatioId));
                    pending2 = PendingIntent.getBroadcast(activity, notificatioId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    AlarmManager alarmManager2 = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

                    // Both alarms repeat every 86,400,000 ms (24 hours). RTC_WAKEUP reads the
                    // start as wall-clock time and lets the alarm wake the device. No elapsed
                    // check runs here as it does in switchMethodSet; the day roll above already
                    // places each start at or after the moment it was tested.
                    alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 24 * 60 * 60 * 1000, pending);
                    alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 24 * 60 * 60 * 1000, pending2);
                } else if ((getGratitudeListModelInner.getFrequencyId() - 1) == 2) {
                    //Weekly
                    try {
                        // Weekly: each selected weekday is handled in its own try block, so a
                        // failure on one day does not stop the days after it. Every selected day
                        // takes one or two request codes from the shared counter, depending on the
                        // reminder option.
                        if (getGratitudeListModelInner.getSunday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            // Setting DAY_OF_WEEK moves the date to that weekday within the
                            // current calendar week, whose first day follows the default locale,
                            // and keeps the current time of day. atBetweenTwiceBetweenCheck sets
                            // the hour later.
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            Calendar calender2 = Calendar.getInstance();
                            // calender2 gets the same weekday. It is read only under the two-time
                            // reminder option; the single-alarm options pass null in its place.
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            // This is true only when the weekday falls earlier in this week than
                            // today. For today itself, calender1 was created just after
                            // currentDate, so it is not earlier and the date stays today. If the
                            // chosen hour has then passed, moveToNextPeriodIfElapsed adds 7 days.
                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                // Example: on a Wednesday in week 3 of the month with Sunday
                                // selected, calender1 becomes Sunday of week 4 and calender2
                                // Sunday of week 5, one week apart. When the day has not passed,
                                // both stay in this week. A week number beyond the month's last
                                // week rolls into the next month, because the Calendar is lenient.
                                int nextWeek = currentDate.get(Calendar.WEEK_OF_MONTH) + 1;
                                calender1.set(Calendar.WEEK_OF_MONTH, nextWeek);
                                // DAY_OF_WEEK is set again after WEEK_OF_MONTH so that the new
                                // date is resolved from the new week number and the weekday
                                // together.
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, nextWeek + 1);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            }

                            try {
                                // The "WEEKLY" type gives a 7-day repeat interval in
                                // switchMethodSet, and a 7-day shift for a start that has already
                                // elapsed.
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "WEEKLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getMonday()) {

                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int nextWeek = currentDate.get(Calendar.WEEK_OF_MONTH) + 1;
                                calender1.set(Calendar.WEEK_OF_MONTH, nextWeek);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, nextWeek + 1);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            }
                            // Debug output of now and the Monday start; it does not affect the
                            // alarms.
                            System.out.println("MONDAY>>>>>" + currentDate.getTime());
                            System.out.println("MONDAY>>>>>" + calender1.getTime());
                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "WEEKLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getTuesday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int nextWeek = currentDate.get(Calendar.WEEK_OF_MONTH) + 1;
                                calender1.set(Calendar.WEEK_OF_MONTH, nextWeek);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, nextWeek + 1);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "WEEKLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getWednesday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int nextWeek = currentDate.get(Calendar.WEEK_OF_MONTH) + 1;
                                calender1.set(Calendar.WEEK_OF_MONTH, nextWeek);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, nextWeek + 1);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "WEEKLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getThursday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int nextWeek = currentDate.get(Calendar.WEEK_OF_MONTH) + 1;
                                calender1.set(Calendar.WEEK_OF_MONTH, nextWeek);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, nextWeek + 1);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "WEEKLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getFriday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int nextWeek = currentDate.get(Calendar.WEEK_OF_MONTH) + 1;
                                calender1.set(Calendar.WEEK_OF_MONTH, nextWeek);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, nextWeek + 1);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "WEEKLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Saturday is the last weekday checked. With all seven days selected and
                        // the two-time option, the item holds 14 request codes, 0 through 13.
                        if (getGratitudeListModelInner.getSaturday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int nextWeek = currentDate.get(Calendar.WEEK_OF_MONTH) + 1;
                                calender1.set(Calendar.WEEK_OF_MONTH, nextWeek);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, nextWeek + 1);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            }
                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "WEEKLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ((getGratitudeListModelInner.getFrequencyId() - 1) == 3) {
                    //Every 2 weeks
                    try {
                        // Every 2 weeks uses the same per-weekday steps as Weekly, with two
                        // differences. Both calendars move to the same week, and the type
                        // "FORTNIGHTLY" gives a 14-day repeat interval and a 14-day shift for an
                        // elapsed start.
                        if (getGratitudeListModelInner.getSunday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                // week is the current week of the month. Setting week + 2 moves the date
                                // two weeks ahead, rolling into the next month where needed.
                                int week = currentDate.get(Calendar.WEEK_OF_MONTH);
                                calender1.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                                // calender2 gets the same week as calender1, so under the two-time
                                // option both alarms fall on the same date and differ only in
                                // hour. Example: on a Wednesday in week 3 with Monday selected,
                                // both move to Monday of week 5.
                                calender2.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "FORTNIGHTLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getMonday()) {
                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int week = currentDate.get(Calendar.WEEK_OF_MONTH);
                                calender1.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "FORTNIGHTLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getTuesday()) {

                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int week = currentDate.get(Calendar.WEEK_OF_MONTH);
                                calender1.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "FORTNIGHTLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getWednesday()) {

                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int week = currentDate.get(Calendar.WEEK_OF_MONTH);
                                calender1.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "FORTNIGHTLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getThursday()) {

                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int week = currentDate.get(Calendar.WEEK_OF_MONTH);
                                calender1.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "FORTNIGHTLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getFriday()) {

                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int week = currentDate.get(Calendar.WEEK_OF_MONTH);
                                calender1.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "FORTNIGHTLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getSaturday()) {

                            Calendar currentDate = Calendar.getInstance();
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                            if (currentDate.getTime().compareTo(calender1.getTime()) > 0) {
                                int week = currentDate.get(Calendar.WEEK_OF_MONTH);
                                calender1.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                                calender2.set(Calendar.WEEK_OF_MONTH, week + 2);
                                calender2.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            }

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "FORTNIGHTLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ((getGratitudeListModelInner.getFrequencyId() - 1) == 4) {
                    //Every Month
                    Calendar currentDate = Calendar.getInstance();
                    // Every Month: DAY_OF_MONTH takes the stored day directly. The lenient
                    // Calendar carries a day past the month's length into the next month, so day
                    // 31 in a 30-day month gives the 1st of the month after. These lines sit
                    // outside any try block, so anything they throw reaches the caller of
                    // setNotificationForGratitude.
                    Calendar calender1 = Calendar.getInstance();
                    calender1.set(Calendar.DAY_OF_MONTH, getGratitudeListModelInner.getMonthReminder());
                    Calendar calender2 = Calendar.getInstance();
                    // calender2 starts on the same day and is read only under the two-time
                    // reminder option.
                    calender2.set(Calendar.DAY_OF_MONTH, getGratitudeListModelInner.getMonthReminder());

                    // This compares raw milliseconds. calender1 still holds the current time of
                    // day, so a chosen day equal to today counts as not passed. It is left to
                    // moveToNextPeriodIfElapsed once the hour has been set.
                    if (currentDate.getTimeInMillis() > calender1.getTimeInMillis()) {
                        // MONTH is zero-based, so December (11) plus one is 12, which the lenient
                        // Calendar turns into January of the next year. Example: today is the 20th
                        // and the stored day is 10, so calender1 becomes the 10th of next month
                        // and calender2 the 10th of the month after.
                        int nextMonth = currentDate.get(Calendar.MONTH) + 1;
                        calender1.set(Calendar.MONTH, nextMonth);
                        // The day is set again after MONTH so that the chosen day is resolved
                        // within the new month.
                        calender1.set(Calendar.DAY_OF_MONTH, getGratitudeListModelInner.getMonthReminder());

                        calender2.set(Calendar.MONTH, nextMonth + 1);
                        calender2.set(Calendar.DAY_OF_MONTH, getGratitudeListModelInner.getMonthReminder());
                    }
                    try {
                        // "MONTHLY" makes switchMethodSet repeat every 30 days, while a start that
                        // has already elapsed is moved forward by one calendar month.
                        atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "MONTHLY", getGratitudeListModelInner);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((getGratitudeListModelInner.getFrequencyId() - 1) == 5) {
                    //Every Year
                    try {
                        // Every Year: each selected month gets its 1st in the current year as the
                        // date, and no past check runs here. The time of day is set in
                        // atBetweenTwiceBetweenCheck, and moveToNextPeriodIfElapsed then adds one
                        // year if that moment has passed. Example: in June, a January selection
                        // becomes the 1st of January next year, while December stays the 1st of
                        // December this year.
                        if (getGratitudeListModelInner.getJanuary()) {
                            Calendar calender1 = Calendar.getInstance();
                            // Calendar resolves its fields together only on the next read, so
                            // setting the month while today's day is 31 still gives the 1st of
                            // that month once the day is set to 1.
                            calender1.set(Calendar.MONTH, Calendar.JANUARY);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            // calender2 gets the same date. Under the two-time option the two
                            // alarms differ only in hour.
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.JANUARY);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getFebruary()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.FEBRUARY);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.FEBRUARY);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getMarch()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.MARCH);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.MARCH);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getApril()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.APRIL);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.APRIL);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getMay()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.MAY);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.MAY);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getJune()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.JUNE);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.JUNE);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getJuly()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.JULY);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.JULY);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getAugust()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.AUGUST);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.AUGUST);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getSeptember()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.SEPTEMBER);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.SEPTEMBER);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getOctober()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.OCTOBER);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.OCTOBER);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getNovember()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.NOVEMBER);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.NOVEMBER);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (getGratitudeListModelInner.getDecember()) {
                            Calendar calender1 = Calendar.getInstance();
                            calender1.set(Calendar.MONTH, Calendar.DECEMBER);
                            calender1.set(Calendar.DAY_OF_MONTH, 1);
                            Calendar calender2 = Calendar.getInstance();
                            calender2.set(Calendar.MONTH, Calendar.DECEMBER);
                            calender2.set(Calendar.DAY_OF_MONTH, 1);

                            try {
                                atBetweenTwiceBetweenCheck(calender1, calender2, getGratitudeListModelInner.getReminderOption() - 1, getGratitudeListModelInner.getReminderAt1(), getGratitudeListModelInner.getReminderAt2(), getGratitudeListModelInner.getId(), activity, "YEARLY", getGratitudeListModelInner);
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
     * Sets the time of day on the calendars the caller prepared and builds the PendingIntents
     * according to reminderOption. Option 0 gives one alarm at reminderAt1, option 1 gives one
     * alarm halfway between the two hours, and option 2 gives two alarms, at reminderAt1 and at
     * reminderAt2. Any other option schedules nothing. The calendars are changed in place and then
     * passed to switchMethodSet together with TYPE. Each PendingIntent takes the next request
     * code, so consecutive calls for several days or months continue the numbering.
     */
    private static void atBetweenTwiceBetweenCheck(Calendar calender1, Calendar calender2, Integer reminderOption, String reminderAt1, String reminderAt2, Integer iD, Context activity, String TYPE, GetGratitudeListModelInner getGratitudeListModelInner) {
        Integer reminderAt1Number = null;
        Integer reminderAt2Number = null;

        try {
            // A non-numeric or null string leaves the Integer null; Integer.parseInt throws
            // NumberFormatException for null as well.
            reminderAt1Number = Integer.parseInt(reminderAt1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            reminderAt2Number = Integer.parseInt(reminderAt2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            Intent alarmIntent;
            PendingIntent pending = null;
            // reminderOption is unboxed for each comparison. A null option throws, the exception
            // is caught at the end of this method, and nothing is scheduled.
            if (reminderOption == 0) {
                //Once
                calender1.set(Calendar.HOUR_OF_DAY, reminderAt1Number);
                calender1.set(Calendar.MINUTE, 0);
                calender1.set(Calendar.SECOND, 0);

                // Option 0 uses only the plain id action. calender2 and pending2 go to
                // switchMethodSet as null, so it schedules a single alarm.
                alarmIntent = new Intent(activity, AlarmReceiver.class);
                alarmIntent.setAction(getGratitudeListModelInner.getId() + "GRATITUDE");
                alarmIntent.putExtra("NOTIFICATIONTYPE", "GRATITUDELIST");
                alarmIntent.putExtra("NOTIFICATIONID", iD);
                alarmIntent.putExtra("NOTIFICATIONHEADING", getGratitudeListModelInner.getName());
                // Each alarm takes the next request code, so the alarms of several days or months
                // stay distinct.
                int notificatioId = nextRequestCode();
                alarmIntent.putExtra("PENDINGINTENTID", (notificatioId));
                pending = PendingIntent.getBroadcast(activity, notificatioId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

                switchMethodSet(alarmManager, pending, null, calender1, null, TYPE);

            } else if (reminderOption == 1) {
                //Once, halfway between the two reminder hours
                Integer reminderOptionDiff = Math.abs(reminderAt2Number - reminderAt1Number);
                // The offset is always added to reminderAt1. With hours 9 and 14 the difference is
                // 5, so 2 hours and 30 minutes are added, giving 11:30. With 9 and 13 the
                // difference is 4, giving 11:00. An odd difference gives the half hour through
                // (diff % 2) * 30.
                Integer reminderOptionDiffHour = (reminderOptionDiff / 2);
                Integer reminderOptionDiffMinutes = (reminderOptionDiff % 2) * 30;
                calender1.set(Calendar.HOUR_OF_DAY, reminderAt1Number + reminderOptionDiffHour);
                calender1.set(Calendar.MINUTE, reminderOptionDiffMinutes);
                calender1.set(Calendar.SECOND, 0);

                alarmIntent = new Intent(activity, AlarmReceiver.class);
                alarmIntent.setAction(getGratitudeListModelInner.getId() + "GRATITUDE");
                alarmIntent.putExtra("NOTIFICATIONTYPE", "GRATITUDELIST");
                alarmIntent.putExtra("NOTIFICATIONID", iD);
                alarmIntent.putExtra("NOTIFICATIONHEADING", getGratitudeListModelInner.getName());
                int notificatioId = nextRequestCode();
                alarmIntent.putExtra("PENDINGINTENTID", (notificatioId));
                pending = PendingIntent.getBroadcast(activity, notificatioId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                switchMethodSet(alarmManager, pending, null, calender1, null, TYPE);

            } else if (reminderOption == 2) {
                //Twice between
                calender1.set(Calendar.HOUR_OF_DAY, reminderAt1Number);
                calender1.set(Calendar.MINUTE, 0);
                calender1.set(Calendar.SECOND, 0);
                // calender2 gets reminderAt2's hour on its own date. The caller may have placed
                // that date in a later week than calender1, as the weekly branch does when the day
                // has passed.
                calender2.set(Calendar.HOUR_OF_DAY, reminderAt2Number);
                calender2.set(Calendar.MINUTE, 0);
                calender2.set(Calendar.SECOND, 0);

                alarmIntent = new Intent(activity, AlarmReceiver.class);
                alarmIntent.setAction(getGratitudeListModelInner.getId() + "GRATITUDE");
                alarmIntent.putExtra("NOTIFICATIONTYPE", "GRATITUDELIST");
                alarmIntent.putExtra("NOTIFICATIONID", iD);
                alarmIntent.putExtra("NOTIFICATIONHEADING", getGratitudeListModelInner.getName());
                int notificatioId = nextRequestCode();
                alarmIntent.putExtra("PENDINGINTENTID", (notificatioId));
                pending = PendingIntent.getBroadcast(activity, notificatioId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                PendingIntent pending2 = null;
                alarmIntent = new Intent(activity, AlarmReceiver.class);
                // The multiplied action lets the cancel pass for that action find this alarm on
                // the next call. The different request codes alone would already keep the two
                // PendingIntents distinct.
                alarmIntent.setAction(getGratitudeListModelInner.getId() * 200000 + "GRATITUDE");
                alarmIntent.putExtra("NOTIFICATIONTYPE", "GRATITUDELIST");
                alarmIntent.putExtra("NOTIFICATIONID", iD);
                alarmIntent.putExtra("NOTIFICATIONHEADING", getGratitudeListModelInner.getName());
                // This code is taken right after the first, so each pair uses consecutive codes: 0
                // and 1 for the first selected day or month, 2 and 3 for the next.
                notificatioId = nextRequestCode();

                alarmIntent.putExtra("PENDINGINTENTID", (notificatioId));
                pending2 = PendingIntent.getBroadcast(activity, notificatioId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                // Both PendingIntents and both calendars go to switchMethodSet, which checks and
                // schedules each one on its own.
                switchMethodSet(alarmManager, pending, pending2, calender1, calender2, TYPE);

            }
        } catch (Exception e) {
            // A failure anywhere above, including unboxing an hour that did not parse, is printed,
            // and no further alarm is set in this call.
            e.printStackTrace();
        }
    }

    /**
     * Shifts each start forward once if its time has passed, then registers a repeating RTC_WAKEUP
     * alarm. The interval follows TYPE: "" is one day, WEEKLY 7 days, FORTNIGHTLY 14 days, MONTHLY
     * 30 days and YEARLY 365 days. A start still in the past after the shift is not scheduled. The
     * daily type has no shift, so an elapsed daily start is skipped. A null calender2 means a
     * single alarm, and a TYPE that matches no case schedules nothing.
     */
    private static void switchMethodSet(AlarmManager alarmManager, PendingIntent pending, PendingIntent pending2, Calendar calender1, Calendar calender2, String TYPE) {
        // The shift runs before the switch so that the elapsed checks in each case see the moved
        // date. Both calls return at once for a null calendar.
        moveToNextPeriodIfElapsed(calender1, TYPE);
        moveToNextPeriodIfElapsed(calender2, TYPE);
        switch (TYPE) {
            case "":
                //Daily Check
                if (!funalarmTimeElapsed(calender1)) {
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms, well within int range.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 24 * 60 * 60 * 1000, pending);
                }
                if (calender2 != null) {
                    if (!funalarmTimeElapsed(calender2)) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 24 * 60 * 60 * 1000, pending2);
                    }
                }
                break;
            case "WEEKLY":
                //Weekly Check
                if (!funalarmTimeElapsed(calender1)) {
                    // 7 days is 604,800,000 ms, which still fits in an int, so this product needs
                    // no long literal.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 24 * 60 * 60 * 1000 * 7, pending);
                }
                if (calender2 != null) {
                    if (!funalarmTimeElapsed(calender2)) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 24 * 60 * 60 * 1000 * 7, pending2);
                    }
                }
                break;
            case "MONTHLY":
                //Monthly Check
                if (!funalarmTimeElapsed(calender1)) {
                    // 30L makes the product a long. 30 days is 2,592,000,000 ms, above the int
                    // maximum of 2,147,483,647. Because the interval is fixed, later firings do
                    // not stay on the chosen day of the month: a start on the 31st of a 31-day
                    // month next fires on the 30th of the following month.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 30L * 24 * 60 * 60 * 1000, pending);
                }
                if (calender2 != null) {
                    if (!funalarmTimeElapsed(calender2)) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 30L * 24 * 60 * 60 * 1000, pending2);
                    }
                }
                break;
            case "YEARLY":
                //Yearly Check
                if (!funalarmTimeElapsed(calender1)) {
                    // 365 days is 31,536,000,000 ms, so the long literal is needed here too.
                    // Across a leap day the fixed interval lands one calendar day earlier: a start
                    // on the 1st of March next fires on the 29th of February.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 365L * 24 * 60 * 60 * 1000, pending);
                }
                if (calender2 != null) {
                    if (!funalarmTimeElapsed(calender2)) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 365L * 24 * 60 * 60 * 1000, pending2);
                    }
                }
                break;
            case "FORTNIGHTLY":
                //Fortnightly Check
                if (!funalarmTimeElapsed(calender1)) {
                    // 14 days is 1,209,600,000 ms, still below the int maximum, so this int
                    // product does not overflow.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender1.getTimeInMillis(), 14 * 24 * 60 * 60 * 1000, pending);
                }
                if (calender2 != null) {
                    if (!funalarmTimeElapsed(calender2)) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calender2.getTimeInMillis(), 14 * 24 * 60 * 60 * 1000, pending2);
                    }
                }
                break;
        }
    }

    /** Two alarms on each of twelve months: the most one gratitude sets. */
    private static final int MAX_ALARMS = 24;
    /** The request code of the gratitude's next alarm. */
    private static int requestCodeCounter = 0;

    /**
     * Post-increment returns the current value and then advances it, so the first call after the
     * reset in setNotificationForGratitude returns 0, the next 1, and so on.
     */
    private static int nextRequestCode() {
        return requestCodeCounter++;
    }

    /**
     * Cancels the alarm behind each request code from 0 to MAX_ALARMS - 1 whose PendingIntent
     * matches alarmIntent. A code with no matching PendingIntent gives null and is skipped.
     * Matching compares component and action, never extras, so one pass clears every alarm under
     * that action, whatever heading or ids it carried.
     */
    private static void cancelForAllRequestCodes(AlarmManager alarmManager, Context activity, Intent alarmIntent) {
        for (int requestCode = 0; requestCode < MAX_ALARMS; requestCode++) {
            PendingIntent thisPending = PendingIntent.getBroadcast(activity, requestCode, alarmIntent, PendingIntent.FLAG_NO_CREATE);
            if (thisPending != null) {
                alarmManager.cancel(thisPending);
            }
        }
    }

    /**
     * Moves an elapsed start forward by exactly one period for the weekly, fortnightly, monthly
     * and yearly types. The shift is applied once, so a start more than one period in the past
     * stays elapsed. Daily and unknown types match no case and leave the calendar unchanged.
     * Example: a monthly start on the 10th at 09:00, checked on the 10th at 14:00, moves to the
     * 10th of next month at 09:00. Adding a month to the 31st clamps to the last day of a shorter
     * month.
     */
    private static void moveToNextPeriodIfElapsed(Calendar cal, String TYPE) {
        if (cal == null || !funalarmTimeElapsed(cal)) {
            return;
        }
        switch (TYPE) {
            case "WEEKLY":
                cal.add(Calendar.DATE, 7);
                break;
            case "FORTNIGHTLY":
                cal.add(Calendar.DATE, 14);
                break;
            case "MONTHLY":
                cal.add(Calendar.MONTH, 1);
                break;
            case "YEARLY":
                cal.add(Calendar.YEAR, 1);
                break;
        }
    }

    /**
     * Returns true when calNowCheck's instant is strictly earlier than the current time, which is
     * read fresh on each call; an equal instant counts as not elapsed. Both values are wrapped in
     * java.sql.Timestamp only to use its before comparison, which here comes down to comparing the
     * two millisecond counts.
     */
    private static boolean funalarmTimeElapsed(Calendar calNowCheck) {
        Calendar calNow = Calendar.getInstance();
        long current_time = calNow.getTimeInMillis();
        Timestamp alram_TimeStamp = new Timestamp(calNowCheck.getTimeInMillis());
        Timestamp Current_TimeStamp = new Timestamp(current_time);
        if (alram_TimeStamp.before(Current_TimeStamp)) {
            return true;
        }
        return false;
    }

}
