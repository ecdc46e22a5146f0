/*
 * Stand-in for the TaurusX SDK's choice of networks on which an app download asks first.
 */
package com.taurusx.ads.core.api.constant;

import java.util.Arrays;
import java.util.List;

public class DownloadNetwork {
    public static final int NONE = 0;
    public static final int MOBILE = 1;
    public static final int ALL = 2;

    public static List<Integer> allNetworkList() {
        return Arrays.asList(NONE, MOBILE, ALL);
    }

    public static String getDesc(int network) {
        switch (network) {
            case NONE: return "None";
            case MOBILE: return "Mobile";
            case ALL: return "All";
            default: return "Unknown(" + network + ")";
        }
    }
}
