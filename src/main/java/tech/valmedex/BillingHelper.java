package tech.valmedex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Play's answers: the response code and the purchase data list of a bundle or broadcast.
 */
public class BillingHelper {
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    static final String DETAILS_LIST = "DETAILS_LIST";

    /** An answer without a response code counts as an error (6), never as OK. */
    static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        // The type is checked, not just presence: getInt reads a missing or non-int value as 0,
        // which would pass for OK.
        if (bundle == null || !(bundle.get(RESPONSE_CODE) instanceof Integer)) {
            Log.w(tag, "Unexpected or missing response code; reporting an error.");
            return 6;
        }
        return bundle.getInt(RESPONSE_CODE);
    }

    static int getResponseCodeFromIntent(Intent intent, String tag) {
        return getResponseCodeFromBundle(intent == null ? null : intent.getExtras(), tag);
    }

    /**
     * Null when the bundle or its list is absent, which callers must tell apart from an empty
     * list.
     */
    static List<Purchase> extractPurchases(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        List<String> data = bundle.getStringArrayList(INAPP_PURCHASE_DATA_LIST);
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String json : data) {
            purchases.add(new Purchase(json));
        }
        return purchases;
    }
}
