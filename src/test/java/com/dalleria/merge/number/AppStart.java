package com.dalleria.merge.number;

import android.app.Activity;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColonyInterstitial;
import com.google.android.gms.ads.InterstitialAd;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tech.valmedex.BillingManager;
import tech.valmedex.LocalNotifications;
import tech.valmedex.UnityAdBridge;
import tech.valmedex.UnityBridge;

/**
 * The app's start, run by {@code mvn -q -Pstart test}: Robolectric is the host. It launches the manifest's
 * launcher activity (so GameApplication runs), makes the calls the Unity game makes at boot and prints what
 * came back. Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // launch also asserts that the manifest has a launcher.
        Activity activity = AppStartTest.launch().get();
        System.out.println("started: " + activity.getApplication().getClass().getName()
                + ", launcher " + activity.getClass().getName() + " resumed");
        // The app's start started the ads: the launcher's first resume shows the splash placement.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Assumes the launcher holds a UnityPlayer; findUnityPlayer returns null otherwise, and
        // this line throws.
        ViewGroup splash = UnityBridge.findUnityPlayer(activity).findViewById(R.id.unity_ad_splash_container);
        System.out.println("splash on screen: " + (splash != null && splash.getChildCount() > 0));
        BillingManager.init(activity, new JSONObject().put("enabled", true));
        System.out.println("BillingManager.isReady: " + BillingManager.isReady());
        LocalNotifications.init(activity, new JSONObject());
        ShadowLooper.idleMainLooper();

        // Ads: the game shows an interstitial and the AdMob placement's interstitial (the user closes
        // each), a banner at the bottom and one at y=120, then a recommend view, and hides them.
        System.out.println("UnityAdBridge.getExtra: " + UnityAdBridge.getExtra());
        // Each show is followed by idling the main looper, so posted show work runs before the ad
        // on screen is closed.
        System.out.println("UnityAdBridge.showAd: " + UnityAdBridge.showAd("interstitial", "{}", null, null, "boot"));
        ShadowLooper.idleMainLooper();
        // Closes the AdColony interstitial now on screen, as the user would.
        AdColonyInterstitial.onScreen().close();
        System.out.println("UnityAdBridge.showAd: " + UnityAdBridge.showAd("admob", "{}", null, null, "boot"));
        // Advances the main looper's clock by 10 seconds, so delayed tasks within that window run
        // before the AdMob interstitial is closed.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        InterstitialAd.onScreen.close();
        System.out.println("UnityAdBridge.showBanner: " + UnityAdBridge.showBanner("banner", "dark"));
        System.out.println("UnityAdBridge.showBannerAt: " + UnityAdBridge.showBannerAt("banner", "{}", 0, 120, 320, 50));
        System.out.println("UnityAdBridge.showRecommend: " + UnityAdBridge.showRecommend("recommend", 100, 100));
        ShadowLooper.idleMainLooper();
        UnityAdBridge.hideBanner();
        UnityAdBridge.hideRecommend();
        ShadowLooper.idleMainLooper();
        // The messages are read under the list's own lock, so iteration doesn't overlap an append
        // made under that lock.
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                System.out.println("to Unity: " + message);
            }
        }
    }
}
