/*
 * Stand-in for the TaurusX SDK's Unity ad positions: the position codes a Unity game passes for an ad
 * view over the player, and their names.
 */
package com.taurusx.ads.core.api.ad;

public class UnityAdPosition {
    public static String getDesc(int position) {
        switch (position) {
            case -1:
                return "Offset";
            case 0:
                return "Top";
            case 1:
                return "Bottom";
            case 2:
                return "TopLeft";
            case 3:
                return "TopRight";
            case 4:
                return "BottomLeft";
            case 5:
                return "BottomRight";
            case 6:
                return "Center";
            default:
                return "Unknown(" + position + ")";
        }
    }
}
