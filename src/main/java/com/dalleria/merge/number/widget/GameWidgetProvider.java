/*
 * Keeps home-screen widgets showing cash, cash-out progress and task text, all read from a JSON
 * string in default shared preferences. A static set of widget ids is shared by every callback. It
 * is filled from preferences on the first broadcast and written back after each add or remove.
 * updateWidgetInfo stores new JSON and broadcasts the update-all action, which onReceive catches
 * to redraw each known id. requestPinAppWidget asks the launcher to pin a widget and passes a
 * callback broadcast that onReceive records as a pin-success event.
 */
package com.dalleria.merge.number.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.dalleria.merge.number.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tech.valmedex.AnalyticsManager;

public class GameWidgetProvider extends AppWidgetProvider {

    private static final Logger log = LoggerFactory.getLogger(GameWidgetProvider.class.getSimpleName());

    /**
     * Ids of widgets this provider knows about. The set is static so every provider instance in
     * the process shares it, and it is mirrored in preferences under "game_widget_ids" so a new
     * process can refill it.
     */
    private static final Set<Integer> sWidgetIds = new HashSet<>();
    /**
     * Set after the first load so preferences are read at most once per process.
     */
    private static boolean sWidgetIdsInited = false;

    /**
     * Boolean extra, set to true on the launch intent that fires when the widget is tapped.
     */
    public static final String EXTRA_FROM_WIDGET = "from_widget";

    public GameWidgetProvider() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The load runs before super.onReceive dispatches to onUpdate, onDeleted and the other
        // callbacks, so they edit a set that already holds the saved ids rather than saving only
        // the current batch.
        if (!sWidgetIdsInited) {
            loadWidgetIdsInto(context, sWidgetIds);
            sWidgetIdsInited = true;
        }

        // A null intent gives a null action, and the equals checks below then simply fail.
        String action = intent != null ? intent.getAction() : null;
        log.debug(action);

        // super routes the standard widget actions to the callbacks below, and the custom actions
        // are checked afterwards.
        super.onReceive(context, intent);
        // Both custom action names come from the package name; for a package "a.b" the pin action
        // is "a.b.widget.PIN_WIDGET_SUCCESS".
        String pinSuccessAction = getPinSuccessCallbackAction(context);
        String updateAllWidgetAction = getUpdateAllWidgetAction(context);
        if (pinSuccessAction.equals(action)) {
            AnalyticsManager.trackEvent2("game_widget_pin_success", (Map) null);
        }
        if (updateAllWidgetAction.equals(action)) {
            updateAllWidget(context);
        }
    }

    /**
     * Redraws one widget from the stored info. Any exception is logged and leaves that widget as
     * it was.
     */
    private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        try {
            // Missing or unparsable stored info yields an empty object, so every default below
            // applies.
            JSONObject widgetInfo = loadWidgetInfo(context);
            int getRedPacket;
            double money;
            int cashoutProgress;
            int cashoutProgressMax;
            String taskName;
            {
                // the red packet count shown is random, between 2 and 9
                getRedPacket = new Random().nextInt(8) + 2;
                // "cash" is stored in hundredths: 1234 becomes 12.34 and displays as "12.3"
                // through the one-decimal format below.
                money = widgetInfo.optInt("cash", 0) / 100.0;
                cashoutProgress = widgetInfo.optInt("cashout_progress", 0);
                // With both keys absent the bar shows 0 out of 100.
                cashoutProgressMax = widgetInfo.optInt("cashout_progress_max", 100);
                taskName = widgetInfo.optString("task_name");
            }

            log.debug("updateWidget widgetId:" + appWidgetId + " info:" + widgetInfo + " redPacket:"
                    + getRedPacket + " cashoutProgress:" + cashoutProgress + " cashoutProgressMax:"
                    + cashoutProgressMax);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.layout_game_widget);
            // Tapping the panel opens the app's launcher activity with EXTRA_FROM_WIDGET set.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                    context.getPackageName());
            launchIntent.putExtra(EXTRA_FROM_WIDGET, true);
            remoteViews.setOnClickPendingIntent(R.id.game_widget_panel, PendingIntent.getActivity(
                    context, 0, launchIntent, 0));

            // Locale.US keeps a period as the decimal separator whatever the device locale.
            remoteViews.setTextViewText(R.id.game_widget_text_money, String.format(Locale.US, "%.1f",
                    money));
            remoteViews.setTextViewText(R.id.game_widget_text_get_red_packet,
                    Integer.toString(getRedPacket));
            remoteViews.setProgressBar(R.id.game_widget_pg_get_reward, cashoutProgressMax,
                    cashoutProgress, false);
            remoteViews.setTextViewText(R.id.game_widget_text_task, taskName);

            // Replaces the widget's whole view with these RemoteViews.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Exception e) {

            log.warn("updateWidget ", e);
        }
    }

    /**
     * Only ids in sWidgetIds are redrawn, so a widget never seen by onUpdate, an options change or
     * a restore is skipped.
     */
    private static void updateAllWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (Integer widgetId : sWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        log.debug("onUpdate");
        // Ids are added and saved before drawing, so later update-all broadcasts also reach these
        // widgets.
        for (int widgetId : appWidgetIds) {
            sWidgetIds.add(widgetId);
        }
        saveWidgetIds(context, sWidgetIds);
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        log.debug("onAppWidgetOptionsChanged");
        // An options change also registers the id, which covers widgets that onUpdate never
        // reported.
        sWidgetIds.add(appWidgetId);
        saveWidgetIds(context, sWidgetIds);
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        log.debug("onDeleted");
        for (int widgetId : appWidgetIds) {
            // Removing an id that is not in the set does nothing, and the remaining set is then
            // persisted.
            sWidgetIds.remove(widgetId);
        }
        saveWidgetIds(context, sWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        log.debug("onEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        log.debug("onDisabled");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        log.debug("onRestored");

        // Restored widgets arrive with new ids, so the old ids are swapped out and the set is
        // saved. No redraw happens here.
        for (int widgetId : oldWidgetIds) {
            sWidgetIds.remove(widgetId);
        }
        for (int widgetId : newWidgetIds) {
            sWidgetIds.add(widgetId);
        }
        saveWidgetIds(context, sWidgetIds);
    }

    /**
     * Must match the action set on the pin callback intent in requestPinAppWidget.
     */
    public static String getPinSuccessCallbackAction(Context context) {
        return context.getPackageName() + ".widget." + "PIN_WIDGET_SUCCESS";
    }

    public static String getUpdateAllWidgetAction(Context context) {
        return context.getPackageName() + ".widget." + "UPDATE_ALL_WIDGET";
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isRequestPinAppWidgetSupported(Context context) {
        // The pinning API exists from API 26. Any exception from the manager is swallowed and
        // treated as unsupported.
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            return appWidgetManager.isRequestPinAppWidgetSupported();
        } catch (Exception e) {
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static ComponentName getAppWidgetProvider(Context context) {
        String packageName = context.getPackageName();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        List<AppWidgetProviderInfo> providers = appWidgetManager.getInstalledProviders();
        for (AppWidgetProviderInfo info : providers) {
            if (info != null && info.provider != null && packageName.equals(info.provider.getPackageName())) {
                return info.provider;
            }
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static boolean requestPinAppWidget(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        if (!isRequestPinAppWidgetSupported(context)) {
            return false;
        }

        try {
            AnalyticsManager.trackEvent2("game_widget_pin_start", (Map) null);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName providerName = new ComponentName(context, GameWidgetProvider.class);
            // The callback intent names this class explicitly, so the success broadcast reaches
            // onReceive even though its action is custom.
            Intent callbackIntent = new Intent(context, GameWidgetProvider.class);
            callbackIntent.setAction(getPinSuccessCallbackAction(context));
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    callbackIntent, 0);
            // Passing null extras means no extra pin configuration is sent.
            boolean isRequested = appWidgetManager.requestPinAppWidget(providerName, null,
                    successCallback);
            if (!isRequested) {
                AnalyticsManager.trackEvent2("game_widget_pin_fail_launcher", (Map) null);
            }
            return isRequested;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the JSON and then triggers a redraw of every known widget. setPackage keeps the
     * broadcast within this app.
     */
    public static void updateWidgetInfo(Context context, String widgetInfo) {
        log.debug("updateWidgetInfo info:" + widgetInfo);
        android.content.SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory preferences at once, so loadWidgetInfo sees the new value
        // when the broadcast arrives.
        sharedPreferences.edit().putString("game_widget_info", widgetInfo).apply();

        Intent intent = new Intent(getUpdateAllWidgetAction(context));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Any failure reading or parsing the stored text returns an empty object, so callers always
     * get a non-null object.
     */
    private static JSONObject loadWidgetInfo(Context context) {
        try {
            android.content.SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String info = sharedPreferences.getString("game_widget_info", null);
            return new JSONObject(info);

        } catch (Exception e) {
        }
        return new JSONObject();
    }

    /**
     * Ids are stored as decimal strings. A malformed entry throws and ends the loop, keeping the
     * ids parsed before it.
     */
    private static void loadWidgetIdsInto(Context context, Set<Integer> widgetIds) {
        try {
            android.content.SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            Set<String> widgetIdsStrings = sharedPreferences.getStringSet("game_widget_ids",
                    new HashSet<String>());
            for (String widgetIdsString : widgetIdsStrings) {
                widgetIds.add(Integer.parseInt(widgetIdsString));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Preferences hold only string sets, so the ids are converted and a fresh set replaces the old
     * one. Failures are ignored.
     */
    public static void saveWidgetIds(Context context, Set<Integer> widgetIds) {
        try {
            Set<String> widgetIdsStrings = new HashSet<String>();
            for (Integer widgetId : widgetIds) {
                widgetIdsStrings.add(Integer.toString(widgetId));
            }
            android.content.SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            sharedPreferences.edit().putStringSet("game_widget_ids", widgetIdsStrings).apply();
        } catch (Exception e) {
        }
    }
}
