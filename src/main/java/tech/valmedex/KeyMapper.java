package tech.valmedex;

import com.taurusx.ads.core.api.model.Network;

/**
 * Names for the TaurusX ids that tracker events carry: the network and the ad type. An unknown id
 * stays as it is.
 */
public class KeyMapper {
    private static final String[] AD_TYPES = {
            null, "Banner", "Interstitial", "Native", "RewardedVideo", "FeedList", "Splash", "MixView", "MixFullScreen"
    };

    public static String decodeValue(String networkId) {
        for (Network network : Network.values()) {
            if (String.valueOf(network.getNetworkId()).equals(networkId)) {
                return network.getNetworkName();
            }
        }
        return networkId;
    }

    public static String decodeKey(String adType) {
        try {
            int type = Integer.parseInt(adType);
            if (type > 0 && type < AD_TYPES.length) {
                return AD_TYPES[type];
            }
        } catch (NumberFormatException e) {
            // not an id: kept as it is
        }
        return adType;
    }
}
