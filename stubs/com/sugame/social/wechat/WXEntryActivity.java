/*
 * Stand-in for the sugame social plugin's WeChat entry activity (WeChat sign-in and share results;
 * WeChat itself is not here). It hands each intent that WeChat starts it with on to the plugin,
 * which here only records it, and closes.
 */
package com.sugame.social.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WXEntryActivity extends Activity {

    /** Every intent handed on to the plugin, oldest first. */
    public static final List<Intent> handled = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn(getIntent());
    }

    private void handOn(Intent intent) {
        synchronized (handled) {
            handled.add(intent);
        }
        Log.i("WeChat", getClass().getName() + " " + intent);
        finish();
    }
}
