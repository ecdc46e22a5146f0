/*
 * Callbacks for a finished download: onSuccess receives the request, and onFailure receives the
 * request and an error message.
 */
package tech.valmedex;

public interface DownloadListener {
    void onSuccess(DownloadRequest request);

    void onFailure(DownloadRequest request,String error);
}
