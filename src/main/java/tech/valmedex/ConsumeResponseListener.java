package tech.valmedex;

/**
 * Receives a consume request's result code and the token it was for.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
