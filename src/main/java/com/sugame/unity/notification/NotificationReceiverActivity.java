package com.sugame.unity.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import tech.valmedex.ActivityReporter;
import tech.valmedex.LocalNotifications;

/**
 * Opened by a tap on a local notification: reports the notification as received, opens the game
 * and closes.
 */
public class NotificationReceiverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of the intent's extras are reported as JSON before the game opens.
        LocalNotifications.onLocalNotificationReceived(ActivityReporter.toJson(getIntent().getExtras()).toString());
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // This is null when the package has no launcher activity; the activity then only closes.
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
