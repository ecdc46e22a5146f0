/*
 * Common contract for every ad format: load with a context, request, extras and listener, then
 * show, check readiness, read extras, and pause, resume or release; the interface field gives all
 * implementations one shared main-looper Handler.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Unified Ad interface.
 */

public interface Ad
{
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extra, AdListener2<Ad> listener);

    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener);

    public boolean isReady2();

    public Object getExtra(String key);

    public void pause();
    public void resume();
    public void release();

    // Handler bound to the main thread
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
