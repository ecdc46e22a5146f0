package com.sugame.unity.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import tech.valmedex.Constants;
import tech.valmedex.LocalNotifications;

/**
 * Gets the alarm of a scheduled local notification and posts the notification it carries; also
 * hears when the user dismisses one.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id reads as -1, and that value still goes to notify and to the log.
        int notificationId = intent.getIntExtra(LocalNotifications.KEY_NOTIFICATION_ID, -1);
        if (Constants.ACTION_SCHEDULE.equals(intent.getAction())) {
            // A schedule alarm with no notification extra posts nothing.
            Notification notification = intent.getParcelableExtra(LocalNotifications.KEY_NOTIFICATION);
            if (notification != null) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Posting with an id already shown replaces that notification.
                manager.notify(notificationId, notification);
            }
        } else if (Constants.ACTION_DELETE.equals(intent.getAction())) {
            // A dismissal is only logged.
            Log.d(Constants.LOG_TAG, "dismissed notificationId:" + notificationId);
        }
    }
}
