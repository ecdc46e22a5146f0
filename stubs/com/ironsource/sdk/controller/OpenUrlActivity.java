/*
 * Stand-in for IronSource's own full-screen activity OpenUrlActivity (outside ad service); the stand-in SDK
 * never starts it.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
