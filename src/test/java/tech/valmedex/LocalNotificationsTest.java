package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sugame.unity.notification.NotificationReceiverActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static JSONObject sent(String method) throws Exception {
        return Sent.toUnity(Constants.LOG_TAG, method);
    }

    @Test
    public void scheduledNotificationFiresAtItsTimeAndItsTapIsReported() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // init also accepts a null config, as cancelledNotificationNeverFires shows.
        LocalNotifications.init(app, new JSONObject());
        // Id 7, due in 60000 ms; "OnNotify" is the callback reported back when the notification is
        // tapped.
        LocalNotifications.scheduleLocalNotification(7, "Energy full", "Come back and merge", 60000L, "OnNotify");
        assertEquals(7, sent(ActivityReporter.ON_SCHEDULED).getInt(Constants.KEY_NOTIFICATION_ID));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // An RTC_WAKEUP alarm about 60 s from now; the 5 s tolerance covers the time between
        // scheduling and this check.
        assertEquals(System.currentTimeMillis() + 60000L, alarm.getTriggerAtMs(), 5000L);
        // Nothing is posted before the alarm fires.
        assertEquals(0, shadowOf(notifications).size());
        alarms.fireAlarm(alarm);
        // The idle lets the fired alarm post notification 7.
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("Energy full", shadowOf(notification).getContentTitle().toString());

        // The tap starts NotificationReceiverActivity. Creating it reports ON_RECEIVED with the id
        // and callback, and then starts UnityPlayerActivity.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(NotificationReceiverActivity.class, tap).create();
        JSONObject received = sent(ActivityReporter.ON_RECEIVED);
        assertEquals(7, received.getInt(Constants.KEY_NOTIFICATION_ID));
        assertEquals("OnNotify", received.getJSONObject(Constants.KEY_DATA).getString(Constants.KEY_CALLBACK));
        assertEquals("com.unity3d.player.UnityPlayerActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledNotificationNeverFires() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        LocalNotifications.init(app, null);
        LocalNotifications.scheduleLocalNotification(8, "Daily gift", "Ready", 1000L, "OnNotify");
        LocalNotifications.scheduleLocalNotification(9, "Other", "Stays", 1000L, "OnNotify");
        // Cancelling 8 removes only its alarm, so 9's alarm stays as the single one scheduled.
        LocalNotifications.cancelLocalNotification(8);
        assertEquals(8, sent(ActivityReporter.ON_CANCELLED).getInt(Constants.KEY_NOTIFICATION_ID));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // The names are hidden constants; the extras and the two actions only work while they differ.
        Set<Object> names = new HashSet<>();
        for (Field field : Constants.class.getFields()) {
            // The field name is the failure message, so a duplicated value names the field that
            // repeats it.
            assertTrue(field.getName(), names.add(field.get(null)));
        }
        assertFalse(names.contains(null));
    }
}
