/*
 * Turns an alarm broadcast into a posted notification that opens SignUpActivity when tapped. The
 * receiver picks the first of four known extra keys found on the intent and reads the nested
 * Bundle stored under that key. That bundle's NOTIFICATIONID, NOTIFICATIONHEADING and
 * NOTIFICATIONMSG entries supply the request code and notification ID, the title and the text. On
 * Android O and later it registers a high-importance channel and rebinds the built notification to
 * that channel before posting it.
 */
package com.calvedex.squad.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.SignUpActivity;

public class AlarmReceiverFreeTrial extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String bundleToLookFor = "";

        // The checks run in a fixed order, so an intent carrying several keys is handled as the
        // first one matched; with both "trail_notification" and "quote__notification",
        // "trail_notification" wins. With none of them, the key stays empty and nothing is posted.
        if (intent != null && intent.hasExtra("trail_notification"))
            bundleToLookFor = "trail_notification";
        else if (intent != null && intent.hasExtra("post_register_notification"))
            bundleToLookFor = "post_register_notification";
        else if (intent != null && intent.hasExtra("free_workout__notification"))
            bundleToLookFor = "free_workout__notification";
        else if (intent != null && intent.hasExtra("quote__notification"))
            bundleToLookFor = "quote__notification";

        // FINDOUT IF THIS BROADCAST RECEIVER IS CALLED FOR THIS DESIGNATED BUNDLE
        if (intent != null && !TextUtils.isEmpty(bundleToLookFor) && intent.hasExtra(bundleToLookFor)) {

            // The sender must store a Bundle under the key, because getBundleExtra returns null
            // otherwise and the reads below would then throw.
            Bundle bundle = intent.getBundleExtra(bundleToLookFor);
            // NOW CREATE INTENT FOR OPENING A ACTIVITY AND ADD DATA OF THIS BUNDLE IN A INTENT
            Intent intent1 = new Intent(context, SignUpActivity.class);
            // The key and bundle are forwarded unchanged, so the activity receives the same extra
            // the alarm carried.
            intent1.putExtra(bundleToLookFor, bundle);

            //Create a TaskStackBuilder which will track the history of user
            //and provides API to move backward
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // addParentStack puts SignUpActivity's manifest-declared parents beneath it, so
            // pressing Back after opening from the notification leads to a parent screen instead
            // of leaving the app.
            stackBuilder.addParentStack(SignUpActivity.class);
            stackBuilder.addNextIntent(intent1);
            bundle.getInt("NOTIFICATIONID");
            // Using the notification ID as the request code gives each ID its own PendingIntent,
            // and FLAG_UPDATE_CURRENT swaps in the newest extras when an ID repeats. A bundle
            // without NOTIFICATIONID yields 0.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(bundle.getInt("NOTIFICATIONID"), PendingIntent.FLAG_UPDATE_CURRENT);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            String notificationMessage = bundle.getString("NOTIFICATIONMSG");
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "SQUAD_CHANNEL_NOTIFY";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels are required from Android O onwards
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Re-creating the channel on every broadcast is allowed; for an existing channel
                // ID the system keeps the user's importance and vibration settings.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Squad Notifications", importance);
                notificationChannel.setDescription("Squad Channel description");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                // The pattern means wait 0 ms, vibrate 1000 ms, pause 500 ms, then vibrate 1000
                // ms.
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(notificationChannel);

            }

            if (bundleToLookFor.equals("post_register_notification")) {

            }
            // Support library 25 has no channel constructor: the channel is set on the built notification below.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);


            mBuilder.setAutoCancel(true);
            mBuilder.setSound(alarmSound);

            Notification notification = mBuilder.setContentTitle(bundle.getString("NOTIFICATIONHEADING"))
                    .setContentText(notificationMessage)
                    .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessage))
                    .setContentIntent(pendingIntent)
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // recoverBuilder rebuilds a platform builder from the finished notification so a
                // channel ID can be attached; on O and later a notification without a channel is
                // not shown.
                notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(NOTIFICATION_CHANNEL_ID).build();
            }
            // Keeps tap-to-dismiss on the notification that is actually posted, including the
            // rebuilt one.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Posting under an ID already in use replaces that notification rather than adding a
            // second one.
            mNotificationManager.notify(bundle.getInt("NOTIFICATIONID"), notification);
        }
    }

}
