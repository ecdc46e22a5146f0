/*
 * Starts the IronSource SDK once from an ad config and passes host activity resume and pause
 * events to it. Every public entry point first calls isAvailable, which checks whether the
 * IronSource class resolves at run time, so the app runs even when that library is absent.
 * Failures inside these calls are caught and not rethrown. The static initialized flag is shared
 * by all callers and makes init run at most once. init may receive a Context that is not an
 * Activity, so wrapActivity builds an Activity that delegates to that Context.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityHooks {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    /**
     * Set only after one of the two SDK init calls returns without throwing. Later init calls
     * return early, so a second config with a different key has no effect.
     */
    private static boolean initialized = false;

    public static void init(Context context, AdConfig3 adConfig) {
        try {
            if (!isAvailable()) return;
            if (initialized) return;

            // A null or empty app key returns without setting initialized, so a later call that
            // has a key can still start the SDK.
            if (TextUtils.isEmpty(adConfig.getIronSourceAppKey())) return;

            // isStandardInit selects full mediation init; otherwise the demand-only init is used.
            // Both branches pass the same key and the ad units converted by toAdUnits.
            if (adConfig.isStandardInit()) {
                IronSource.init(wrapActivity(context), adConfig.getIronSourceAppKey(), toAdUnits(adConfig.getAdUnits()));
                logger.debug("IronsourceHelper IronSource.init app_key:" + adConfig.getIronSourceAppKey() + " ad_units:" + adConfig.getAdUnits());
            } else {
                IronSource.initISDemandOnly(wrapActivity(context), adConfig.getIronSourceAppKey(), toAdUnits(adConfig.getAdUnits()));
                logger.debug("IronsourceHelper IronSource.initISDemandOnly app_key:" + adConfig.getIronSourceAppKey() + " ad_units:" + adConfig.getAdUnits());
            }

            // Set before network tracking is enabled, so an exception from shouldTrackNetworkState
            // still leaves the SDK marked as started.
            initialized = true;

            IronSource.shouldTrackNetworkState(context.getApplicationContext(), true);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Maps each string to the AD_UNIT whose toString equals it. Unknown strings are dropped and
     * duplicates are kept in order. For example, a list holding the interstitial unit's string and
     * one unrecognised string gives a one-element array. A null or empty list gives an empty
     * array, never null.
     */
    private static IronSource.AD_UNIT[] toAdUnits(List<String> values) {
        if (values != null && values.size() > 0) {
            List<IronSource.AD_UNIT> types = new ArrayList<>();
            for (String value : values) {
                if (IronSource.AD_UNIT.REWARDED_VIDEO.toString().equals(value)) types.add(IronSource.AD_UNIT.REWARDED_VIDEO);
                if (IronSource.AD_UNIT.INTERSTITIAL.toString().equals(value)) types.add(IronSource.AD_UNIT.INTERSTITIAL);
                if (IronSource.AD_UNIT.OFFERWALL.toString().equals(value)) types.add(IronSource.AD_UNIT.OFFERWALL);
                if (IronSource.AD_UNIT.BANNER.toString().equals(value)) types.add(IronSource.AD_UNIT.BANNER);
            }
            IronSource.AD_UNIT[] units = new IronSource.AD_UNIT[types.size()];
            types.toArray(units);
            return units;
        }
        IronSource.AD_UNIT[] units = new IronSource.AD_UNIT[0];
        return units;
    }

    // IronSource needs an Activity; a plain Context is wrapped so its calls go to that Context
    private static Activity wrapActivity(final Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return new Activity() {
            {
                // The instance initializer sets the ContextWrapper base to the given context, so
                // inherited Context methods that are not overridden below resolve through it.
                attachBaseContext(context);
            }

            @Override
            public WindowManager getWindowManager() {
                return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }

            @Override
            public Object getSystemService(String name) {
                return context.getSystemService(name);
            }

            @Override
            public void startActivity(Intent intent) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an
                // activity, and throws without it. The flag is added to the caller's Intent in
                // place.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }

    public static void onResume(Activity activity) {
        try {
            if (!isAvailable()) return;

            // The SDK's own ControllerActivity and OpenUrlActivity are skipped, so only host
            // activities are reported to IronSource.
            if (activity instanceof ControllerActivity || activity instanceof OpenUrlActivity) {
                return;
            }
            IronSource.onResume(activity);
        } catch (Throwable ignored) {
        }
    }

    public static void onPause(Activity activity) {
        try {
            if (!isAvailable()) return;

            if (activity instanceof ControllerActivity || activity instanceof OpenUrlActivity) {
                return;
            }
            IronSource.onPause(activity);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Referencing IronSource.class forces the class to resolve. If the library is missing, this
     * throws a linkage error, which is caught here and gives false.
     */
    public static boolean isAvailable() {
        try {
            IronSource.class.getSimpleName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

}
