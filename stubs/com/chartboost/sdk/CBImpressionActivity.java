/*
 * Stand-in for Chartboost's own ad activity (outside ad service); the stand-in SDK never starts it.
 */
package com.chartboost.sdk;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
