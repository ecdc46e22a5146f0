/*
 * Bridges a billing client to a Unity game. Each public request method returns a fresh session id,
 * and the request's result is sent back as a named message whose JSON payload carries that id and
 * a response code. init must run first: it stores the context and config, tracks the current
 * activity through lifecycle callbacks and, only when the config is enabled, builds the client and
 * connects. Each request logs an analytics event and hands client work to
 * MainThreadRunner.postToMain. Client callbacks build the payload and pass it to sendEvent, which
 * logs it again and delivers it through UnityBridge.
 */
package tech.valmedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BillingManager {

    private static final Logger LOG = LoggerFactory.getLogger(BillingConstants.TAG);

    private static Context appContext;
    /**
     * Built only when the config is enabled. The request methods use it without a null check, so
     * they need init to have run with an enabled config.
     */
    private static BillingClient billingClient;
    private static BillingConfig config;
    /**
     * Weak, so a destroyed activity is not kept alive. startBilling must therefore check for null
     * and isFinishing before launching the flow.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * Kept so that every reconnect reuses the same listener, and with it the same setup session
     * id.
     */
    private static BillingClientStateListener billingListener;

    public static void init(Context context, JSONObject jsonParams) {
        // The cast to Application below assumes getApplicationContext returns the Application.
        Context appContext = context.getApplicationContext();
        BillingManager.appContext = appContext;
        BillingConfig params = ConfigCodec.fromJson(jsonParams, BillingConfig.class);
        BillingManager.config = params;

        LOG.debug("init:" + ConfigCodec.toText(params));

        // The game calls init from its running activity, which has already been started and resumed.
        if (context instanceof Activity) {
            currentActivity = new WeakReference<Activity>((Activity) context);
        }
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        if (params.isEnabled()) {
            billingListener = new BillingClientStateListener() {
                // One id for the life of this listener, so the setup-finished event and every
                // disconnect event share it instead of getting a per-request id.
                final String sessionId = UUID.randomUUID().toString();

                @Override
                public void onSetupFinished(int responseCode) {
                    LOG.debug("onBillingSetupFinished" +
                            " responseCode:" + responseCode
                    );
                    sendEvent(BillingConstants.ON_BILLING_SETUP_FINISHED, createResponse(sessionId, responseCode));
                }

                @Override
                public void onServiceDisconnected() {
                    LOG.debug("onBillingServiceDisconnected");
                    // A disconnect is reported with the fixed code 2. The same listener then
                    // reconnects at once, so setup results keep arriving through onSetupFinished
                    // with the same id.
                    sendEvent(BillingConstants.ON_BILLING_SERVICE_DISCONNECTED, createResponse(sessionId, 2));
                    billingClient.startConnection(this);
                }
            };

            // Purchase updates are not tied to a request, so their payload has a response code and
            // purchases but no session id.
            billingClient = BillingClient.builder(appContext).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                    JSONObject result = createPurchaseResult(responseCode, purchases);
                    LOG.debug("onPurchasesUpdated" +
                            " result:" + result);
                    sendEvent(BillingConstants.ON_PURCHASES_UPDATED, result);
                }
            }).build();

            startConnection();
        }
    }

    private static void startConnection() {
        // Skips the call when the client already reports ready, so no second connection is
        // started.
        if (!billingClient.isReady()) {
            billingClient.startConnection(billingListener);
        }
    }

    public static boolean isReady() {
        LOG.debug("isReady");
        // Returns false without touching billingClient when init has not run or the config is
        // disabled, because the client exists only in the enabled case.
        if (config == null || !config.isEnabled()) {
            return false;
        }
        return MainThreadRunner.callOnMainAndWait(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return billingClient.isReady();
            }
        }, false);
    }

    public static boolean isSubscriptionSupported() {
        LOG.debug("isSubscriptionSupported");
        return MainThreadRunner.callOnMainAndWait(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A feature-check result of 0 counts as supported, the same code the result
                // callbacks treat as success.
                return billingClient.checkFeatureSupport("subscriptions") == 0;
            }
        }, false);
    }

    public static String queryPurchases(final String skuType) {
        // Each request gets its own random id. It is returned to the caller and echoed in the
        // result payload under KEY_SESSION_ID, so replies can be matched to requests.
        final String sessionId = UUID.randomUUID().toString();
        LOG.debug("queryPurchases" +
                " sessionId:" + sessionId +
                " skuType:" + skuType);
        BillingEvents.logQueryPurchases(sessionId, skuType);
        MainThreadRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                // queryPurchase answers directly here, while the other queries take listeners.
                Purchase.PurchasesResult result = billingClient.queryPurchase(skuType);

                // A null result is reported with the fixed code 4 and no purchases key. Otherwise
                // applyPurchaseResult writes the result's own code again and adds its purchases.
                JSONObject response = createResponse(sessionId, result != null ? result.getResponseCode() : 4);
                JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                applyPurchaseResult(response, result);

                sendEvent(BillingConstants.ON_QUERY_PURCHASES, response);
            }
        });
        return sessionId;
    }

    public static String queryPurchaseHistory(final String skuType) {
        final String sessionId = UUID.randomUUID().toString();
        LOG.debug("queryPurchaseHistory" +
                " sessionId:" + sessionId +
                " skuType:" + skuType);
        BillingEvents.logQueryHistory(sessionId, skuType);
        MainThreadRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases) {

                        JSONObject response = createResponse(sessionId, responseCode);
                        JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                        // A null purchases list leaves out the purchases key; the response code is
                        // written either way.
                        fillPurchaseResult(response, responseCode, purchases);

                        sendEvent(BillingConstants.ON_QUERY_PURCHASE_HISTORY, response);
                    }
                });
            }
        });
        return sessionId;
    }

    public static String querySkuDetails(final String skuType, final String[] skus) {
        final String sessionId = UUID.randomUUID().toString();
        LOG.debug("querySkuDetails" +
                " sessionId:" + sessionId +
                " skuType:" + skuType +
                " skus:" + Arrays.toString(skus));
        BillingEvents.logSkuDetails(sessionId, skuType, Arrays.toString(skus));
        MainThreadRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                // skus must not be null when this runs, since Arrays.asList throws on a null array
                // even though the logging above accepts one.
                billingClient.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder()
                                .setType(skuType)
                                .setSkusList(Arrays.asList(skus))
                                .build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                // Any non-zero code counts as failure. The failed event echoes the
                                // type and the requested skus but has no details; on 0 the details
                                // array is added and a different event name is used.
                                if (responseCode != 0) {

                                    JSONObject response = createResponse(sessionId, responseCode);
                                    JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                                    JsonMerger.put(response, BillingConstants.KEY_SKUS, skusToJson(skus));

                                    sendEvent(BillingConstants.ON_QUERY_SKU_DETAILS_FAILED, response);
                                } else {
                                    JSONObject response = createResponse(sessionId, responseCode);
                                    JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                                    JsonMerger.put(response, BillingConstants.KEY_SKUS, skusToJson(skus));
                                    JsonMerger.put(response, BillingConstants.KEY_SKU_DETAILS, skuDetailsToJson(skuDetailsList));

                                    sendEvent(BillingConstants.ON_QUERY_SKU_DETAILS, response);
                                }
                            }
                        });
            }
        });
        return sessionId;
    }

    public static String startBilling(final String skuType, final String sku) {
        final String sessionId = UUID.randomUUID().toString();
        LOG.debug("startBilling" +
                " sessionId:" + sessionId +
                " skuType:" + skuType +
                " sku:" + sku);
        BillingEvents.logStartBilling(sessionId, skuType, sku);
        MainThreadRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                // Details are looked up first because the billing flow is launched from SkuDetails
                // and not from a bare sku string.
                billingClient.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder()
                                .setType(skuType)
                                .setSkusList(Arrays.asList(sku))
                                .build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                // There are four failure outcomes, and each sends
                                // ON_START_BILLING_FAILED: a non-zero lookup code, an empty list
                                // (101), no live activity (102), or a non-zero launch code. Only a
                                // launch returning 0 sends ON_START_BILLING.
                                if (responseCode != 0) {
                                    JSONObject response = createResponse(sessionId, responseCode);
                                    JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                                    JsonMerger.put(response, BillingConstants.KEY_SKU, sku);

                                    sendEvent(BillingConstants.ON_START_BILLING_FAILED, response);
                                } else {
                                    // Only the first entry is used, since the lookup asked for a
                                    // single sku.
                                    SkuDetails skuDetails = skuDetailsList.size() > 0 ? skuDetailsList.get(0) : null;
                                    if (skuDetails == null) {
                                        // no details returned for the requested sku
                                        JSONObject response = createResponse(sessionId, 101);
                                        JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                                        JsonMerger.put(response, BillingConstants.KEY_SKU, sku);

                                        sendEvent(BillingConstants.ON_START_BILLING_FAILED, response);
                                    } else {
                                        Activity activity = null;
                                        if (currentActivity != null) {
                                            activity = currentActivity.get();
                                        }
                                        // A finishing activity is rejected as well as a collected
                                        // one, so the flow is never launched from an activity that
                                        // is closing.
                                        if (activity == null || activity.isFinishing()) {
                                            // no usable activity to launch the billing flow from
                                            JSONObject response = createResponse(sessionId, 102);
                                            JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                                            JsonMerger.put(response, BillingConstants.KEY_SKU, sku);

                                            sendEvent(BillingConstants.ON_START_BILLING_FAILED, response);
                                        } else {
                                            int billingResult = billingClient.launchBillingFlow(
                                                    activity,
                                                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                                            // A non-zero launch code is forwarded unchanged as the
                                            // failure code; 0 sends the success event with code 0.
                                            if (billingResult != 0) {
                                                JSONObject response = createResponse(sessionId, billingResult);
                                                JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                                                JsonMerger.put(response, BillingConstants.KEY_SKU, sku);

                                                sendEvent(BillingConstants.ON_START_BILLING_FAILED, response);
                                            } else {
                                                JSONObject response = createResponse(sessionId, 0);
                                                JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                                                JsonMerger.put(response, BillingConstants.KEY_SKU, sku);

                                                sendEvent(BillingConstants.ON_START_BILLING, response);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                );
            }
        });
        return sessionId;
    }

    public static String consume(final String skuType, final String sku, final String purchaseToken) {
        final String sessionId = UUID.randomUUID().toString();
        LOG.debug("consume" +
                " sessionId:" + sessionId +
                " skuType:" + skuType +
                " sku:" + sku +
                " purchaseToken:" + purchaseToken);
        BillingEvents.logConsume(sessionId, skuType, sku, purchaseToken);
        MainThreadRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                billingClient.consume(purchaseToken, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String purchaseToken) {
                        if (responseCode != 0) {
                            JSONObject response = createResponse(sessionId, responseCode);
                            JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                            JsonMerger.put(response, BillingConstants.KEY_SKU, sku);
                            JsonMerger.put(response, BillingConstants.KEY_PURCHASE_TOKEN, purchaseToken);

                            sendEvent(BillingConstants.ON_CONSUME_FAILED, response);
                        } else {
                            JSONObject response = createResponse(sessionId, responseCode);
                            JsonMerger.put(response, BillingConstants.KEY_SKU_TYPE, skuType);
                            JsonMerger.put(response, BillingConstants.KEY_SKU, sku);
                            JsonMerger.put(response, BillingConstants.KEY_PURCHASE_TOKEN, purchaseToken);

                            sendEvent(BillingConstants.ON_CONSUME, response);
                        }
                    }
                });
            }
        });
        return sessionId;
    }

    /**
     * Each result goes first to analytics under logResult's snake-case name, then to Unity with
     * TAG as the target and the event name as the method. A null payload is passed as null rather
     * than as text.
     */
    private static void sendEvent(final String eventName, final JSONObject payload) {
        BillingEvents.logResult(eventName, payload);
        MainThreadRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                UnityBridge.sendMessage(BillingConstants.TAG, eventName, payload != null ? payload.toString() : null);
            }
        });
    }

    /**
     * Base payload of every request result. fillPurchaseResult may later write KEY_RESPONSE_CODE
     * again with the same value.
     */
    private static JSONObject createResponse(String sessionId, int responseCode) {
        JSONObject object = new JSONObject();
        JsonMerger.put(object, BillingConstants.KEY_SESSION_ID, sessionId);
        JsonMerger.put(object, BillingConstants.KEY_RESPONSE_CODE, responseCode);
        return object;
    }

    /**
     * A null list gives null rather than an empty array. Null entries are skipped, and each
     * purchase is added as its original JSON parsed by JsonMerger.parse.
     */
    private static JSONArray purchasesToJson(List<Purchase> purchaseList) {
        if (purchaseList == null) {
            return null;
        }
        JSONArray json = new JSONArray();
        for (Purchase purchase : purchaseList) {
            if (purchase != null) {
                JsonMerger.add(json, JsonMerger.parse(purchase.getOriginalJson()));
            }
        }
        return json;
    }

    /**
     * Same shape as purchasesToJson, applied to sku details.
     */
    private static JSONArray skuDetailsToJson(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null) {
            return null;
        }
        JSONArray json = new JSONArray();
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails != null) {
                JsonMerger.add(json, JsonMerger.parse(skuDetails.getOriginalJson()));
            }
        }
        return json;
    }

    /**
     * Keeps the requested sku strings in order and drops nulls; a null array gives null.
     */
    private static JSONArray skusToJson(String[] skus) {
        if (skus == null) {
            return null;
        }
        JSONArray json = new JSONArray();
        for (String sku : skus) {
            if (sku != null) {
                JsonMerger.add(json, sku);
            }
        }
        return json;
    }

    /**
     * Writes the code, and the purchases array only when the list is non-null. Returns the same
     * object it was given.
     */
    private static JSONObject fillPurchaseResult(JSONObject json, int responseCode, List<Purchase> purchases) {
        JsonMerger.put(json, BillingConstants.KEY_RESPONSE_CODE, responseCode);
        if (purchases == null) {
            return json;
        }
        JsonMerger.put(json, BillingConstants.KEY_PURCHASES, purchasesToJson(purchases));
        return json;
    }

    private static JSONObject createPurchaseResult(int responseCode, List<Purchase> purchases) {
        JSONObject json = new JSONObject();
        fillPurchaseResult(json, responseCode, purchases);
        return json;
    }

    /**
     * A null result leaves json unchanged, so queryPurchases keeps the code 4 it already set.
     */
    private static JSONObject applyPurchaseResult(JSONObject json, Purchase.PurchasesResult result) {
        if (result == null) {
            return json;
        }
        return fillPurchaseResult(json, result.getResponseCode(), result.getPurchases());
    }
}
