/*
 * Stand-in for HyAdX's (outside ad service) banner listener.
 */
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenBannerListener extends HyAdXOpenAdListener {
}
