/*
 * Stand-in for the TaurusX SDK's framework interface, which the project's AdsFrameworkImpl
 * implements.
 */
package com.taurusx.ads.core.internal.framework;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.TaurusXAdsConfiguration;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.requestfilter.LineItemFilter;
import com.taurusx.ads.core.api.segment.Segment;

public interface IFramework {
    void init(Context context, String appId);

    void initialize(Context context, TaurusXAdsConfiguration configuration);

    boolean isInited();

    Context getContext();

    String getAppId();

    String getUid();

    int getVersionCode();

    void setGdprConsent(boolean consent);

    boolean isGdprConsent();

    void setLogEnable(boolean logEnable);

    boolean isLogEnable();

    void setTestMode(boolean testMode);

    boolean isTestMode();

    void setTestServer(String url);

    String getTestServer();

    void setNetworkDebugMode(boolean debug);

    void setNetworkDebugMode(Network network, boolean debug);

    boolean isNetworkDebugMode(Network network);

    void setNetworkTestMode(boolean testMode);

    void setNetworkTestMode(Network network, boolean testMode);

    boolean isNetworkTestMode(Network network);

    void setGlobalNetworkConfigs(NetworkConfigs configs);

    NetworkConfigs getGlobalNetworkConfigs();

    void setSegment(Segment segment);

    Segment getSegment();

    void setDownloadConfirmNetwork(int network);

    int getDownloadConfirmNetwork();

    void setLineItemFilter(LineItemFilter lineItemFilter);

    LineItemFilter getLineItemFilter();

    void onBackPressed(Activity activity);

    void release();
}
