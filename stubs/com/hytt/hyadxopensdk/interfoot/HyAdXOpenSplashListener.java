/*
 * Stand-in for HyAdX's (outside ad service) splash listener.
 */
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenSplashListener {
    void onAdLoad();

    void onError(int code, String message);

    void onAdShow();

    void onAdClose();

    void onAdClick();
}
