package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.PlayBillingService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Billing stays unavailable until a test calls setBillingAvailable(true), and Unity's
        // message list starts empty.
        PlayBillingService.reset();
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
    }

    /** Opens the game's activity, from which the Unity game inits billing at boot. */
    private void start(boolean enabled) throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        BillingManager.init(activity, new JSONObject().put("enabled", enabled));
        // Idling delivers the setup result to Unity before the test reads it.
        ShadowLooper.idleMainLooper();
    }

    private static JSONObject sent(String method) throws Exception {
        return Sent.toUnity(BillingConstants.TAG, method);
    }

    /**
     * Idles first, so that pending results reach Unity before the method's response code is read.
     */
    private static int code(String method) throws Exception {
        ShadowLooper.idleMainLooper();
        return sent(method).getInt(BillingConstants.KEY_RESPONSE_CODE);
    }

    @Test
    public void unpaidStoreFailsSetupAndGrantsNothing() throws Exception {
        start(true);
        // 3 is Play Billing's BILLING_UNAVAILABLE. Starting a purchase without a ready client then
        // fails with -1, SERVICE_DISCONNECTED.
        assertEquals(3, code(BillingConstants.ON_BILLING_SETUP_FINISHED));
        assertFalse(BillingManager.isReady());
        BillingManager.startBilling("inapp", "gems");
        assertEquals(-1, code(BillingConstants.ON_START_BILLING_FAILED));

        // A purchase broadcast that carries no Play response code is an error, never a purchase.
        app.sendBroadcast(new Intent(PlayBillingService.ACTION_PURCHASES_UPDATED).setPackage(app.getPackageName()));
        // 6 is Play Billing's ERROR code.
        assertEquals(6, code(BillingConstants.ON_PURCHASES_UPDATED));
    }

    @Test
    public void emptyStoreReportsNothingAndUnknownSkuFails() throws Exception {
        PlayBillingService.setBillingAvailable(true);
        start(true);
        JSONObject setup = sent(BillingConstants.ON_BILLING_SETUP_FINISHED);
        assertEquals(0, setup.getInt(BillingConstants.KEY_RESPONSE_CODE));
        assertTrue(BillingManager.isReady());
        assertTrue(BillingManager.isSubscriptionSupported());

        BillingManager.queryPurchaseHistory("inapp");
        assertEquals(0, code(BillingConstants.ON_QUERY_PURCHASE_HISTORY));
        // An empty store reports success with an empty purchase list.
        assertEquals(0, sent(BillingConstants.ON_QUERY_PURCHASE_HISTORY).getJSONArray(BillingConstants.KEY_PURCHASES).length());
        BillingManager.startBilling("inapp", "gems");
        // A SKU the store does not have fails with code 101.
        assertEquals(101, code(BillingConstants.ON_START_BILLING_FAILED));

        // Play's service goes away: Unity hears it, and the manager connects again at once.
        PlayBillingService.disconnect();
        // 2 is SERVICE_UNAVAILABLE. The message carries the setup's session id, and the manager is
        // ready again right after.
        assertEquals(2, code(BillingConstants.ON_BILLING_SERVICE_DISCONNECTED));
        assertEquals(setup.getString(BillingConstants.KEY_SESSION_ID),
                sent(BillingConstants.ON_BILLING_SERVICE_DISCONNECTED).getString(BillingConstants.KEY_SESSION_ID));
        assertTrue(BillingManager.isReady());
    }

    @Test
    public void purchaseThenConsumeReachUnityAndAnalytics() throws Exception {
        PlayBillingService.setBillingAvailable(true);
        PlayBillingService.addSku("inapp", "gems_100", "$0.99");
        start(true);

        // The returned session id is echoed in the matching Unity message, so a caller can pair
        // request and reply.
        String session = BillingManager.querySkuDetails("inapp", new String[]{"gems_100"});
        ShadowLooper.idleMainLooper();
        JSONObject details = sent(BillingConstants.ON_QUERY_SKU_DETAILS);
        assertEquals(session, details.getString(BillingConstants.KEY_SESSION_ID));
        assertEquals("gems_100", details.getJSONArray(BillingConstants.KEY_SKU_DETAILS).getJSONObject(0).getString("productId"));

        BillingManager.startBilling("inapp", "gems_100");
        assertEquals(0, code(BillingConstants.ON_START_BILLING));
        PlayBillingService.pay();
        assertEquals(0, code(BillingConstants.ON_PURCHASES_UPDATED));
        JSONObject purchase = sent(BillingConstants.ON_PURCHASES_UPDATED).getJSONArray(BillingConstants.KEY_PURCHASES).getJSONObject(0);
        assertEquals("gems_100", purchase.getString("productId"));
        BillingManager.queryPurchases("inapp");
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent(BillingConstants.ON_QUERY_PURCHASES).getJSONArray(BillingConstants.KEY_PURCHASES).length());
        BillingManager.startBilling("inapp", "gems_100");
        // Buying an item that is owned and not yet consumed fails with 7, ITEM_ALREADY_OWNED.
        assertEquals(7, code(BillingConstants.ON_START_BILLING_FAILED));

        String token = purchase.getString("purchaseToken");
        BillingManager.consume("inapp", "gems_100", token);
        assertEquals(0, code(BillingConstants.ON_CONSUME));
        assertEquals(token, sent(BillingConstants.ON_CONSUME).getString(BillingConstants.KEY_PURCHASE_TOKEN));
        // Consuming the same token twice fails with 8, ITEM_NOT_OWNED, and the failure is also
        // sent to analytics.
        BillingManager.consume("inapp", "gems_100", token);
        assertEquals(8, code(BillingConstants.ON_CONSUME_FAILED));
        assertTrue(Sent.toAnalytics("billing_on_consume_failed"));
    }

    @Test
    public void disabledBillingConnectsToNothing() throws Exception {
        PlayBillingService.setBillingAvailable(true);
        start(false);
        // With billing disabled no setup runs, so no setup message is sent even though Play
        // billing is available.
        assertNull(sent(BillingConstants.ON_BILLING_SETUP_FINISHED));
        assertFalse(BillingManager.isReady());
    }
}
