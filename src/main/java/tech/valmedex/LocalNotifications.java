/*
 * Schedules, cancels and reports local notifications. scheduleLocalNotification builds the
 * notification up front, wraps it in a schedule broadcast to NotificationReceiver and sets an
 * alarm for now plus delay milliseconds. Tapping opens NotificationReceiverActivity and dismissing
 * sends a delete broadcast, and each carries the same id, title, subtitle, delay and callback
 * extras. init must run first, because the other calls read the stored application context. The
 * notification id is the request code of every PendingIntent, which lets cancelLocalNotification
 * find the alarm.
 */
package tech.valmedex;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.sugame.unity.notification.NotificationReceiver;
import com.sugame.unity.notification.NotificationReceiverActivity;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalNotifications {
    /**
     * Constants.LOG_TAG is read here, so loading this class also initializes Constants and its
     * shared CipherConfig.
     */
    private static final Logger LOG = LoggerFactory.getLogger(Constants.LOG_TAG);

    private static Context appContext;

    static final String KEY_ACTION = Constants.KEY_ACTION;
    public static final String KEY_NOTIFICATION_ID = Constants.KEY_NOTIFICATION_ID;
    public static final String KEY_NOTIFICATION = Constants.KEY_NOTIFICATION;
    public static final String KEY_TITLE = Constants.KEY_TITLE;
    public static final String KEY_SUBTITLE = Constants.KEY_SUBTITLE;
    public static final String KEY_DELAY = Constants.KEY_DELAY;
    public static final String KEY_CALLBACK = Constants.KEY_CALLBACK;

    public static void init(Context context, JSONObject jsonParams) {
        Context appContext = context.getApplicationContext();
        LocalNotifications.appContext = appContext;
        // The parsed params have no fields and are only logged.
        InitParams params = ConfigCodec.fromJson(jsonParams, InitParams.class);
        LOG.debug("init:" + ConfigCodec.toText(params));
    }

    public static void scheduleLocalNotification(final int notificationId, final String title, final String subTitle, final long delay, final String callback) {
        final Context context = appContext;
        LOG.debug("scheduleLocalNotification" +
                " notificationId:" + notificationId +
                " title:" + title +
                " subTitle:" + subTitle +
                " delay:" + delay +
                " callback:" + callback);
        // Notification channels exist only from Android O, so the "default" channel is created
        // there once and then reused. The builder below names it on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel("default");
            if (channel == null) {
                channel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "default")
                .setContentTitle(title)
                .setContentText(subTitle)
                .setAutoCancel(true)
                .setSmallIcon(context.getApplicationInfo().icon);
        Intent actIntent = new Intent(context, NotificationReceiverActivity.class);
        actIntent.putExtra(KEY_NOTIFICATION_ID, notificationId);
        actIntent.putExtra(KEY_TITLE, title);
        actIntent.putExtra(KEY_SUBTITLE, subTitle);
        actIntent.putExtra(KEY_DELAY, delay);
        actIntent.putExtra(KEY_CALLBACK, callback);
        // FLAG_CANCEL_CURRENT, with the id as request code, replaces any earlier PendingIntent for
        // the same id. Rescheduling an id therefore refreshes its extras instead of keeping the
        // old ones.
        PendingIntent actPending = PendingIntent.getActivity(
                context, notificationId, actIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(actPending);
        Intent delIntent = new Intent(context, NotificationReceiver.class);
        delIntent.setAction(Constants.ACTION_DELETE);
        delIntent.putExtra(KEY_ACTION, Constants.ACTION_DELETE);
        delIntent.putExtra(KEY_NOTIFICATION_ID, notificationId);
        delIntent.putExtra(KEY_NOTIFICATION, Constants.KEY_NOTIFICATION);
        delIntent.putExtra(KEY_TITLE, title);
        delIntent.putExtra(KEY_SUBTITLE, subTitle);
        delIntent.putExtra(KEY_DELAY, delay);
        delIntent.putExtra(KEY_CALLBACK, callback);
        PendingIntent delPending = PendingIntent.getBroadcast(
                context, notificationId, delIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setDeleteIntent(delPending);
        Notification notification = mBuilder.build();
        Intent schIntent = new Intent(context, NotificationReceiver.class);
        schIntent.setAction(Constants.ACTION_SCHEDULE);
        schIntent.putExtra(KEY_ACTION, Constants.ACTION_SCHEDULE);
        schIntent.putExtra(KEY_NOTIFICATION_ID, notificationId);
        // The built Notification goes into the schedule broadcast as a Parcelable extra, next to
        // the plain fields.
        schIntent.putExtra(KEY_NOTIFICATION, notification);
        schIntent.putExtra(KEY_TITLE, title);
        schIntent.putExtra(KEY_SUBTITLE, subTitle);
        schIntent.putExtra(KEY_DELAY, delay);
        schIntent.putExtra(KEY_CALLBACK, callback);
        PendingIntent pending = PendingIntent.getBroadcast(
                context, notificationId, schIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // delay is in milliseconds of wall-clock time, and RTC_WAKEUP wakes the device for the
        // alarm. A delay of 60000 fires about a minute after this call, and 0 fires as soon as the
        // alarm manager allows.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pending);
        ActivityReporter.reportResult(notificationId, actIntent);
    }

    public static void cancelLocalNotification(int notificationId) {
        final Context context = appContext;
        LOG.debug("cancelLocalNotification" +
                " notificationId:" + notificationId);
        // Only component, action and request code are rebuilt, because PendingIntent matching
        // ignores extras; these match the schedule intent, so the alarm set for this id is the one
        // cancelled. An already shown notification and its delete intent are left alone.
        Intent schIntent = new Intent(context, NotificationReceiver.class);
        schIntent.setAction(Constants.ACTION_SCHEDULE);
        PendingIntent pending = PendingIntent.getBroadcast(
                context, notificationId, schIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
        ActivityReporter.reportCancel(notificationId);
    }

    public static void onLocalNotificationReceived(String data) {
        LOG.debug("onLocalNotificationReceived" +
                " params:" + data);
        JSONObject json = null;
        // -1 stands for an unknown id. It is used when data is null or not valid JSON, and when
        // the id key is missing; json stays null only when parsing fails.
        int notificationId = -1;
        try {
            json = new JSONObject(data);
            notificationId = json.optInt(Constants.KEY_NOTIFICATION_ID, -1);
        } catch (Exception e) {
            notificationId = -1;
        }
        ActivityReporter.reportJson(notificationId, json);
    }
}
