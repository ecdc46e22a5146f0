package com.dalleria.merge.number;

import android.app.Application;

import we.studio.embed.EmbedSDK;

/**
 * The app's start (manifest {@code android:name}): starts what the app itself starts.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        EmbedSDK.getInstance().init(this);
    }
}
