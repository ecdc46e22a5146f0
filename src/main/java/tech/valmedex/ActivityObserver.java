/*
 * Guards every call into the Chartboost SDK behind a check that its class can be loaded, so the
 * app keeps running when the SDK is absent. initialize starts the SDK once from an Activity and
 * installs a delegate that sends each location's click, dismiss and reward events to the shared
 * callback chain of that location's adapter. The lifecycle methods forward a host Activity's
 * lifecycle to the SDK and skip the SDK's own impression activity. Each of them discards any
 * Throwable, so an SDK failure there never reaches the caller.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chartboost.sdk.CBImpressionActivity;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityObserver {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Static and unsynchronized. It is set only after startWithAppId and setDelegate both return,
     * so a throw in either leaves it false and a later call tries again.
     */
    private static boolean initialized = false;

    /**
     * Starts Chartboost once, given an Activity and a non-empty app id.
     */
    public static void initialize(Context context, AdConfig3 metadata) {
        try {
            // Every Chartboost reference below would fail without the SDK classes, so the method
            // returns before touching them.
            if (!isAvailable()) {
                return;
            }

            // startWithAppId is handed an Activity, so an application or service context is
            // ignored and initialization waits for a later call made with an Activity.
            if (!(context instanceof Activity)) {
                return;
            }

            final Context ctx = context.getApplicationContext();

            // TextUtils.isEmpty also covers null. An empty or null app id leaves initialized
            // false, so a later call with a filled config can still start the SDK.
            if (!initialized && !TextUtils.isEmpty(metadata.getChartboostAppId())) {
                Chartboost.startWithAppId((Activity) context, metadata.getChartboostAppId(), metadata.getAppSignature());
                // The delegate hands each location's click, close and reward to that location's
                // adapter.
                Chartboost.setDelegate(new ChartboostDelegate() {
                    @Override
                    public void didClickInterstitial(String location) {
                        ChartboostInterstitialAdapter ad = ChartboostInterstitialAdapter.getInstance(location);
                        ad.getCallbacks().reportClicked(ad);
                    }

                    @Override
                    public void didDismissInterstitial(String location) {
                        ChartboostInterstitialAdapter ad = ChartboostInterstitialAdapter.getInstance(location);
                        ad.getCallbacks().reportClosed(ad);
                    }

                    @Override
                    public void didClickRewardedVideo(String location) {
                        ChartboostRewardedVideoAdapter ad = ChartboostRewardedVideoAdapter.getInstance(location);
                        ad.getCallbacks().reportClicked(ad);
                    }

                    @Override
                    public void didCompleteRewardedVideo(String location, int reward) {
                        ChartboostRewardedVideoAdapter ad = ChartboostRewardedVideoAdapter.getInstance(location);
                        // The SDK's reward amount is not used: each completion reports a new
                        // CoinReward.
                        ad.getCallbacks().reportReward(ad, new CoinReward());
                    }

                    @Override
                    public void didDismissRewardedVideo(String location) {
                        ChartboostRewardedVideoAdapter ad = ChartboostRewardedVideoAdapter.getInstance(location);
                        ad.getCallbacks().reportClosed(ad);
                    }
                });
                initialized = true;
            }
        } catch (Exception e) {
            // Failures are printed, not rethrown. initialized stays false when the throw happened
            // before the flag was set.
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle forwarder below follows the same pattern: return when the SDK is missing or
     * the activity is the SDK's own impression activity, otherwise forward the call, and discard
     * any Throwable silently.
     */
    public static void onCreate(Activity activity) {
        try {
            if (isAvailable() == false)
                return;
            // CBImpressionActivity is skipped, so only the host app's activities are forwarded to
            // the SDK.
            if (activity instanceof CBImpressionActivity) {
                return;
            }
            Chartboost.onCreate(activity);
        } catch (Throwable t) {
        }
    }

    public static void onStart(Activity activity) {
        try {
            if (isAvailable() == false)
                return;
            if (activity instanceof CBImpressionActivity) {
                return;
            }
            Chartboost.onStart(activity);
        } catch (Throwable t) {
        }
    }

    public static void onResume(Activity activity) {
        try {
            if (isAvailable() == false)
                return;
            if (activity instanceof CBImpressionActivity) {
                return;
            }
            Chartboost.onResume(activity);
        } catch (Throwable t) {
        }
    }

    public static void onPause(Activity activity) {
        try {
            if (isAvailable() == false)
                return;
            if (activity instanceof CBImpressionActivity) {
                return;
            }
            Chartboost.onPause(activity);
        } catch (Throwable t) {
        }
    }

    public static void onStop(Activity activity) {
        try {
            if (isAvailable() == false)
                return;
            if (activity instanceof CBImpressionActivity) {
                return;
            }
            Chartboost.onStop(activity);
        } catch (Throwable t) {
        }
    }

    public static void onDestroy(Activity activity) {
        try {
            if (isAvailable() == false)
                return;
            if (activity instanceof CBImpressionActivity) {
                return;
            }
            Chartboost.onDestroy(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * Probes the SDK by touching Chartboost.class. A missing class throws, and any Throwable
     * yields false. Every SDK call in this class is gated on this check, and
     * CacheHandler.isAvailable returns it as well.
     */
    public static boolean isAvailable() {
        try {
            Chartboost.class.getSimpleName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

}
