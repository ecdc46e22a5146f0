/*
 * Stand-in for IronSource's own full-screen activity ControllerActivity (outside ad service); the stand-in SDK
 * never starts it.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
