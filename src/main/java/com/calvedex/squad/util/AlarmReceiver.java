package com.calvedex.squad.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calvedex.squad.activity.MainActivity;

/**
 * Receives the local reminder alarms (SetLocalNotificationFor*) and shows each as a notification
 * titled with its NOTIFICATIONHEADING extra (a vision board's, which has none, "Vision Board");
 * tapping it opens the app. NOTIFICATIONTYPE (GOALLIST,
 * VITAMIN, ...) and NOTIFICATIONDATE, when present, make the text.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The channel id must stay the same. A new id would create a second channel and reset the
     * user's settings for it.
     */
    private static final String CHANNEL_ID = "SQUAD_REMINDERS";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from Android 8 (O). Creating one that already exists changes
        // nothing, so doing it on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        String type = intent.getStringExtra("NOTIFICATIONTYPE");
        String text = "VITAMIN".equals(type) ? "Time to take your vitamin" : "Reminder";
        if (intent.getStringExtra("NOTIFICATIONDATE") != null) {
            text += " (due " + intent.getStringExtra("NOTIFICATIONDATE") + ")";
        }
        // The same id is the PendingIntent's request code and the notification id. An alarm with a
        // repeated id replaces the earlier notification. Alarms without the extra all share 0.
        int requestCode = intent.getIntExtra("PENDINGINTENTID", 0);
        // FLAG_IMMUTABLE is required from Android 12 on; FLAG_UPDATE_CURRENT reuses a
        // PendingIntent with the same request code.
        PendingIntent open = PendingIntent.getActivity(context, requestCode, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Vision board alarms carry no heading: their type names them.
        String title = "VISIONBOARD".equals(type) ? "Vision Board" : intent.getStringExtra("NOTIFICATIONHEADING");
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(requestCode, builder.build());
    }
}
