package tech.valmedex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as Play lists them, kept as their original JSON.
 */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    /**
     * Parses at once, so malformed JSON fails here with a JSONException rather than later.
     */
    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        // optString gives an empty string, never null, when the key is missing.
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }
}
