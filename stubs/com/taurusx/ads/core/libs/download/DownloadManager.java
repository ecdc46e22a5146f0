/*
 * Stand-in for the TaurusX SDK's app download manager: holds the context downloads would use.
 */
package com.taurusx.ads.core.libs.download;

import android.content.Context;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private Context context;

    public static DownloadManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isInited() {
        return context != null;
    }
}
