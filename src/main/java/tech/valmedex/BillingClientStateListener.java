package tech.valmedex;

/**
 * Hears how the connection to Play's billing service came out, and when it is lost.
 */
public interface BillingClientStateListener {
    /**
     * 0 means connected; any other code leaves the client not ready.
     */
    void onSetupFinished(int responseCode);

    void onServiceDisconnected();
}
