/*
 * Stand-in for Sigmob's (outside ad service) ad info.
 */
package com.sigmob.windad;

public class AdInfo {
}
