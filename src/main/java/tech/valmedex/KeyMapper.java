package tech.valmedex;

import com.taurusx.ads.core.api.model.AdType;
import com.taurusx.ads.core.api.model.Network;

/**
 * Names for the TaurusX ids that tracker events carry: the network and the ad type. An unknown id
 * stays as it is.
 */
public class KeyMapper {
    public static String decodeValue(String networkId) {
        for (Network network : Network.values()) {
            // Ids are compared as text, so "3" matches network id 3 but " 3" or "03" does not.
            if (String.valueOf(network.getNetworkId()).equals(networkId)) {
                return network.getNetworkName();
            }
        }
        // An unknown or null id comes back unchanged.
        return networkId;
    }

    public static String decodeKey(String adType) {
        for (AdType t : AdType.values()) {
            if (String.valueOf(t.getType()).equals(adType)) {
                return t.getName();
            }
        }
        return adType;
    }
}
