/*
 * Stand-in for the TaurusX SDK's app download manager: init is accepted and keeps nothing.
 */
package com.taurusx.ads.core.libs.download;

import android.content.Context;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
