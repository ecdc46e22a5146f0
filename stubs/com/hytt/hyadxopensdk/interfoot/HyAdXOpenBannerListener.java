/*
 * Stand-in for HyAdX's (outside ad service) banner listener.
 */
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenBannerListener {
    void onAdLoad();

    void onError(int code, String message);

    void onAdShow();

    void onAdClose();

    void onAdClick();
}
