/*
 * Stand-in for what Sigmob's (outside ad service) shared video ads share: one instance and one listener
 * for all placements. A load fills its placement when the id is given (answer posted on the main looper),
 * else fails with ERROR_NO_AD; show reports play start. The ad on screen is onScreen; click() and close()
 * are the user's taps on it.
 */
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class WindVideoAd {
    /** The ad being shown, until it is closed. */
    public static WindVideoAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private String showing;

    protected abstract void loaded(String placementId);

    protected abstract void failed(WindAdError error, String placementId);

    protected abstract void started(String placementId);

    protected abstract void clicked(String placementId);

    protected abstract void closed(String placementId);

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    protected void load(final String placementId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    failed(new WindAdError(WindAdError.ERROR_NO_AD, "no placement id"), placementId);
                    return;
                }
                ready.add(placementId);
                loaded(placementId);
            }
        });
    }

    protected boolean play(final String placementId) {
        if (!ready.remove(placementId)) {
            return false;
        }
        showing = placementId;
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                started(placementId);
            }
        });
        return true;
    }

    public void click() {
        clicked(showing);
    }

    public void close() {
        onScreen = null;
        closed(showing);
    }
}
