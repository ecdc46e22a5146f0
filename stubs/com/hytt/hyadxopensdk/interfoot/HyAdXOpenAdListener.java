/*
 * Stand-in for the events every HyAdX (outside ad service) listener has: load, error, show, close, click.
 */
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenAdListener {
    void onAdLoad();

    void onError(int code, String message);

    void onAdShow();

    void onAdClose();

    void onAdClick();
}
