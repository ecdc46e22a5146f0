/*
 * Stand-in for Sigmob's (outside ad service) info on a closed ad.
 */
package com.sigmob.windad;

public class WindAdInfo extends AdInfo {
}
