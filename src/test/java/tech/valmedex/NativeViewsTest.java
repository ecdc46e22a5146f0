package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.sadads.R;

import org.json.JSONObject;
import com.dalleria.merge.number.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Builds native ad views under Robolectric from AdMob mapper objects. Some images finish loading
 * later, so the tests poll for them with LocalServer.until.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeViewsTest {
    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * A real 4x4 PNG is written so that the icon's file URI decodes into a drawable. The headline,
     * body and call to action are what the first test reads back.
     */
    private NativeAppInstallAdMapper appInstallAd() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NativeAppInstallAdMapper ad = new NativeAppInstallAdMapper();
        ad.setHeadline("Merge more");
        ad.setBody("A number puzzle");
        ad.setCallToAction("Install");
        ad.setIcon(new NativeAd.Image(Uri.fromFile(icon)));
        return ad;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the id is absent under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void facebookBuilderWrapsTheAdAndRegistersTheConfiguredAssets() throws Exception {
        NativeAppInstallAdMapper ad = appInstallAd();
        MediaView media = new MediaView(container.getContext());
        ad.setMediaView(media);
        // Only the headline and media assets are listed, comma-joined, so only those two views are
        // registered as clickable.
        NativeAdViewBuilder builder = new NativeAdViewBuilder(
                EncryptedStrings.ASSET_HEADLINE + "," + EncryptedStrings.ASSET_MEDIA);
        View view = builder.buildView(
                AdRequest3.createNativeViewBinder(container.getContext(), AdSize.BANNER), container, ad);

        assertTrue(view instanceof NativeAdLayout);
        assertEquals("Merge more", text(view, R.id.ad_title_view));
        assertEquals("A number puzzle", text(view, R.id.ad_body_view));
        assertEquals("Install", text(view, R.id.ad_call_to_action_view));
        assertSame(media.getParent(), view.findViewById(R.id.ad_main_panel));
        // There is one clickable view per configured asset. The body and call to action are shown
        // but not registered.
        assertEquals(2, ad.getClickableViews().size());
        assertSame(view.findViewById(R.id.ad_title_view), ad.getClickableViews().get("2001"));
        assertSame(media, ad.getClickableViews().get("2011"));
        // The icon is loaded.
        LocalServer.until(() -> ((ImageView) view.findViewById(R.id.ad_icon_view)).getDrawable() != null);
        // Any mapper other than an app-install one makes buildView return null.
        assertNull("only app-install ads are built",
                builder.buildView(AdRequest3.createNativeViewBinder(container.getContext(), AdSize.BANNER),
                        container, new NativeContentAdMapper()));
    }

    @Test
    public void anAdMobNativeAdShowsItsNetworksAssetsInTheDefaultLayout() throws Exception {
        // Starts with the bundled policy and a single native unit. The array is {placement,
        // source, type, third text, unit id}.
        JSONObject policy = AdManagers.bundledConfig().getJSONObject("policy");
        AdManagers.startAdManager(policy, new String[] {"native", "encryptedString2", "native", "", "unit-a"});
        Activity activity = AppStartTest.launch().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdManager.getInstance(activity).loadAd(activity,
                new AdRequest3.Builder(activity, "native").setPrimaryContainer(frame).build(), new AdListener2<Ad>());
        // One second of main-looper time lets the load finish and the ad be shown into frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View view = frame.getChildAt(0);
        // The network's assets derive from the unit id: "unit-a" gives "About unit-a" and "Open
        // unit-a".
        assertEquals("unit-a", text(view, R.id.ad_title_view));
        assertEquals("About unit-a", text(view, R.id.ad_body_view));
        assertEquals("Open unit-a", text(view, R.id.ad_call_to_action_view));
        // The media sits at index 1 of the main panel. Its first child is an image that already
        // has its drawable.
        ViewGroup media = (ViewGroup) ((ViewGroup) view.findViewById(R.id.ad_main_panel)).getChildAt(1);
        assertTrue(((ImageView) media.getChildAt(0)).getDrawable() != null);
        // Unlike the media image, the icon arrives later, so the test polls for it.
        LocalServer.until(() -> ((ImageView) view.findViewById(R.id.ad_icon_view)).getDrawable() != null);
    }
}
