package com.obtador.ads.core.download;

import tech.valmedex.DownloadListener;
import tech.valmedex.DownloadListenerWrapper;
import tech.valmedex.DownloadRequest;

/** The download queue's listener for house-ad APKs: installs a finished APK and tells the path's listener. */
public final class DownloadUtils$1 implements DownloadListener {
    private final DownloadUtils utils;

    public DownloadUtils$1(DownloadUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onSuccess(DownloadRequest request) {
        // The path leaves the running set first, so it can be downloaded again even when the
        // install fails.
        utils.d.remove(request.filePath);
        DownloadListenerWrapper listener = utils.l(request.filePath);
        if (listener != null) {
            listener.onComplete(request.filePath);
        }
        // The listener hears of completion before the install. If the installer cannot be opened,
        // it then also gets "install_failed".
        if (!utils.t(request.filePath) && listener != null) {
            listener.onError("install_failed");
        }
    }

    @Override
    public void onFailure(DownloadRequest request, String error) {
        utils.d.remove(request.filePath);
        DownloadListenerWrapper listener = utils.l(request.filePath);
        if (listener != null) {
            listener.onError(error);
        }
    }
}
