package com.calvedex.squad.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvedex.squad.model.response.UserVitaminModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Local reminders for one vitamin, in the way of SetLocalNotificationForGoal: an AlarmManager alarm
 * to AlarmReceiver at ReminderAt1 and at ReminderAt2 (when it holds another hour), weekly on each
 * day the vitamin is set for, or daily when no day is set. The vitamin's earlier alarms are cancelled
 * first; a vitamin without a reminder gets none. The PendingIntents are immutable, as the target SDK
 * asks.
 */
public class SetLocalNotificationForVitamin {

    /**
     * Sunday first, in the same order as the day flags read from the vitamin below. A day's index
     * in one array must match its index in the other.
     */
    private static final int[] WEEK_DAYS = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
            Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};

    /**
     * Null data or a null id returns before anything is cancelled, so the vitamin's earlier alarms
     * stay as they were.
     */
    public static void setNotificationForVitamin(UserVitaminModel data, Context context) {
        if (data == null || data.getUserVitaminId() == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int id = data.getUserVitaminId();

        //CANCEL OLD ALARMS
        for (int slot = 0; slot < 16; slot++) {
            // Request codes id * 100 + slot cover every code set below: 0 and 1 for daily alarms,
            // 2 to 15 for weekly ones. FLAG_NO_CREATE yields null where no PendingIntent exists.
            // Extras are not part of the match, so a bare intent with the same action finds alarms
            // that were set with extras.
            PendingIntent sender = PendingIntent.getBroadcast(context, id * 100 + slot,
                    newIntent(data, context), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (sender != null) {
                am.cancel(sender);
                // The PendingIntent itself is cancelled too, so a later FLAG_NO_CREATE lookup no
                // longer finds it.
                sender.cancel();
            }
        }

        boolean hasReminder = (data.getReminderFrequencyId() != null && data.getReminderFrequencyId() > 0)
                || (data.getReminderVitaminId() != null && data.getReminderVitaminId() > 0);
        // This return comes after the cancel loop, so turning a reminder off leaves the vitamin
        // with no alarms.
        if (!hasReminder || data.getReminderOption() == null || data.getReminderOption() == 0) {
            return;   // no need to proceed
        }

        // Duplicate hours are dropped, so a ReminderAt2 equal to ReminderAt1 adds no second alarm.
        // The list index, not the field, picks the slot: a sole readable ReminderAt2 uses t = 0.
        List<Integer> hours = new ArrayList<>();
        for (String time : new String[]{data.getReminderAt1(), data.getReminderAt2()}) {
            Integer hour = getHour(time);
            if (hour != null && !hours.contains(hour)) {
                hours.add(hour);
            }
        }

        Boolean[] flags = {data.getSunday(), data.getMonday(), data.getTuesday(), data.getWednesday(),
                data.getThursday(), data.getFriday(), data.getSaturday()};
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] != null && flags[i]) {
                days.add(WEEK_DAYS[i]);
            }
        }

        for (int t = 0; t < hours.size(); t++) {
            int hour = hours.get(t);
            if (days.isEmpty()) {
                Calendar calendar = getStart(hour, null);
                // Daily codes are id * 100 + 0 or + 1, below the weekly range that starts at + 2.
                setAlarm(am, context, data, id * 100 + t, calendar, AlarmManager.INTERVAL_DAY);
            } else {
                for (int d = 0; d < days.size(); d++) {
                    Calendar calendar = getStart(hour, days.get(d));
                    // Each day takes two codes, one per hour. For id 7, the third set day (d = 2)
                    // at the second hour (t = 1) uses 700 + 2 + 4 + 1 = 707.
                    setAlarm(am, context, data, id * 100 + 2 + d * 2 + t, calendar, AlarmManager.INTERVAL_DAY * 7);
                }
            }
        }
    }

    /**
     * The hour of a reminder time as the app writes it: "12", "15 PM", "3 PM", "9:30 AM". A PM hour
     * below 12 is moved to the afternoon. Null when the text holds no hour.
     */
    static Integer getHour(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        int end = 0;
        // Only leading digits count, so "9:30 AM" gives 9 and its minutes are dropped.
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return null;
        }
        int hour = Integer.parseInt(text.substring(0, end));
        // "12 PM" stays 12, "12 AM" also stays 12 rather than 0, and "15 PM" stays 15.
        if (text.toUpperCase().endsWith("PM") && hour < 12) {
            hour += 12;
        }
        // Keeps the result in 0..23 for HOUR_OF_DAY, so "24" gives 0.
        return hour % 24;
    }

    /** The next time at the hour, on the given day of the week when one is given; never in the past. */
    private static Calendar getStart(int hour, Integer dayOfWeek) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (dayOfWeek == null) {
            // A time equal to now is not before it, so it stays on today.
            if (calendar.before(now)) {
                calendar.add(Calendar.DATE, 1);
            }
        } else {
            // A set day that is today but whose hour has passed moves a full week. For a Monday
            // 9:00 target at Monday 10:00, this gives next Monday 9:00. The loop runs at most
            // seven times.
            while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek || calendar.before(now)) {
                calendar.add(Calendar.DATE, 1);
            }
        }
        return calendar;
    }

    private static Intent newIntent(UserVitaminModel data, Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The action holds the vitamin id and "VITAMIN". Together with the request code, it is
        // what the cancel loop matches on.
        intent.setAction(data.getUserVitaminId() + "VITAMIN");
        return intent;
    }

    private static void setAlarm(AlarmManager am, Context context, UserVitaminModel data, int requestCode,
                                 Calendar start, long interval) {
        Intent intent = newIntent(data, context);
        intent.putExtra("NOTIFICATIONTYPE", "VITAMIN");
        intent.putExtra("NOTIFICATIONID", data.getUserVitaminId());
        intent.putExtra("NOTIFICATIONHEADING", data.getVitaminName());
        intent.putExtra("PENDINGINTENTID", requestCode);
        // FLAG_UPDATE_CURRENT writes the new extras into an existing matching PendingIntent
        // instead of keeping the old ones.
        PendingIntent pendingNotify = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Log.e("VitaminAlarm", data.getVitaminName() + " at " + start.getTime());
        // RTC_WAKEUP counts wall-clock time and wakes the device. The alarm repeats daily or
        // weekly from the start time.
        am.setRepeating(AlarmManager.RTC_WAKEUP, start.getTimeInMillis(), interval, pendingNotify);
    }
}
