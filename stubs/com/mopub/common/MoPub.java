/*
 * Stand-in for the MoPub SDK's entry class (outside SDK): its presence tells that MoPub is there.
 */
package com.mopub.common;

public class MoPub {
}
