package tech.jg;

/**
 * Hears the end of a request made through HttpSession.request.
 */
public interface RequestCallback {
    /**
     * code is the HTTP code, or a negative ErrorCodes value when no answer came (body is null then).
     */
    void onFinish(int code, byte[] body, RequestStats statistic);
}
