package tech.valmedex;

/**
 * Names shared by BillingManager and BillingEvents: the Unity GameObject, the Unity method of each
 * result (lowerCamel, turned into snake case for analytics), the payload keys and the event names.
 */
public class BillingConstants {
    public static final String TAG = "BillingManager";

    /**
     * Keys of the payloads passed to and from the game; changing one changes what the other side
     * must send or read.
     */
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_SKU_TYPE = "skuType";
    public static final String KEY_SKUS = "skus";
    public static final String KEY_SKU = "sku";
    public static final String KEY_PURCHASE_TOKEN = "purchaseToken";
    public static final String KEY_RESPONSE_CODE = "responseCode";
    public static final String KEY_PURCHASES = "purchases";
    public static final String KEY_SKU_DETAILS = "skuDetails";

    /**
     * Each event name is this prefix plus a snake-case action; for example, EVENT_CONSUME is
     * "billing_consume".
     */
    public static final String EVENT_PREFIX = "billing_";
    public static final String EVENT_QUERY_PURCHASES = EVENT_PREFIX + "query_purchases";
    public static final String EVENT_QUERY_PURCHASE_HISTORY = EVENT_PREFIX + "query_purchase_history";
    public static final String EVENT_QUERY_SKU_DETAILS = EVENT_PREFIX + "query_sku_details";
    public static final String EVENT_START_BILLING = EVENT_PREFIX + "start_billing";
    public static final String EVENT_CONSUME = EVENT_PREFIX + "consume";

    /**
     * Unity method names, matched by exact spelling with case included; a renamed constant no
     * longer reaches its method.
     */
    public static final String ON_BILLING_SETUP_FINISHED = "onBillingSetupFinished";
    public static final String ON_BILLING_SERVICE_DISCONNECTED = "onBillingServiceDisconnected";
    public static final String ON_PURCHASES_UPDATED = "onPurchasesUpdated";
    public static final String ON_QUERY_PURCHASES = "onQueryPurchases";
    public static final String ON_QUERY_PURCHASE_HISTORY = "onQueryPurchaseHistory";
    public static final String ON_QUERY_SKU_DETAILS = "onQuerySkuDetails";
    public static final String ON_QUERY_SKU_DETAILS_FAILED = "onQuerySkuDetailsFailed";
    public static final String ON_START_BILLING = "onStartBilling";
    public static final String ON_START_BILLING_FAILED = "onStartBillingFailed";
    public static final String ON_CONSUME = "onConsume";
    public static final String ON_CONSUME_FAILED = "onConsumeFailed";
}
