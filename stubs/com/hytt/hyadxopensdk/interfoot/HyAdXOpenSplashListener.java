/*
 * Stand-in for HyAdX's (outside ad service) splash listener.
 */
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenSplashListener extends HyAdXOpenAdListener {
}
