/*
 * Maps source names to providers and builds ads of a requested type through them. A provider is
 * kept only when the source is not empty, the provider is not null and it reports itself available
 * at registration. getAd returns null for an unknown source or an unmatched type.
 */
package tech.valmedex;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import static tech.valmedex.AdConstants.*;

public class AdProviderRegistry
{
    /**
     * One provider per source; registering the same source again replaces the earlier provider.
     */
    private final Map<String, AdProvider> providers = new HashMap<String, AdProvider>();

    public void registerProvider(String source, AdProvider provider)
    {
        if ((TextUtils.isEmpty(source)) || (provider == null)) return;
        // Availability is checked only here, not again when getAd builds an ad.
        if (!provider.isAvailable()) return;
        providers.put(source, provider);
    }

    public Ad getAd(String source, String adType, String adUnitId, String adkey)
    {
        AdProvider provider = providers.get(source);
        if (provider == null) return null;
        
        // Types are compared ignoring case, so a type that differs from a constant only in letter
        // case still matches; interstitial and splash factories are not given the adkey.
        if (AD_TYPE_INTERSTITIAL.equalsIgnoreCase(adType))
        {
            return provider.createInterstitial(adUnitId);
        }
        if (AD_TYPE_NATIVE.equalsIgnoreCase(adType))
        {
            NativeAd2 impl = provider.createNative(adUnitId, adkey);
            return impl;
        }
        if (AD_TYPE_REWARD.equalsIgnoreCase(adType))
        {
            return provider.createReward(adUnitId, adkey);
        }
        if (AD_TYPE_SPLASH.equalsIgnoreCase(adType))
        {
            return provider.createSplash(adUnitId);
        }
        if (AD_TYPE_BANNER.equalsIgnoreCase(adType))
        {
            return provider.createBanner(adUnitId, adkey);
        }
        return null;
    }
}
