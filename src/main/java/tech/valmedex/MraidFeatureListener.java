package tech.valmedex;

/**
 * Native feature implementation can receive notifications
 * for activities such as making calls, opening browsers etc.
 */
public interface MraidFeatureListener {
    /**
     * Opening browser is currently initiated.
     */
    void openBrowser(String url);

    /**
     * Making calls via tel protocol can be initiated.
     */
    void callTel(String url);

    /**
     * Sending SMS via SMS protocol can be initiated.
     */
    void sendSms(String url);
}
