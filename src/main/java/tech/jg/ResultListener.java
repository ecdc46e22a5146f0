/*
 * Callback that receives an API request's result code, whether it went direct, and its callback.
 */
package tech.jg;

public interface ResultListener {
    void onResult(ApiRequest request, ApiResponse.Code resultCode, boolean isDirect, ApiCallback callback);
}
