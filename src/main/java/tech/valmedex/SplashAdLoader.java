/*
 * Loads splash ads for one ad unit. createAdapter checks a line item's type, impression cap and
 * pace, then builds a CustomSplash adapter and hands it the container and configs. onAdLoaded
 * moves the ready adapter's view into that container. setContainer must run before adapters are
 * created, because each adapter is given the container at that point.
 */
package tech.valmedex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taurusx.ads.core.api.ad.splash.UnitySplashActivity;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.AdType;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.api.utils.ViewUtil;
import com.taurusx.ads.core.custom.CustomSplash;

public class SplashAdLoader extends BaseAdLoader<SplashAdapter> {
    private ViewGroup container;

    public SplashAdLoader(Context context) {
        super(context);
        TAG = AdType.Splash.getName();
    }

    public void setContainer(ViewGroup viewGroup) {
        this.container = viewGroup;
    }


    @Override
    protected MediatorCallback.AdapterResult createAdapter(LineItem lineItem) {
        MediatorCallback.AdapterResult result = new MediatorCallback.AdapterResult<SplashAdapter>();
        if (lineItem.getAdType() == AdType.Splash) {
            // The cap is checked before the pace, so an item that is over both reports only the
            // cap.
            if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
                result.error = AdError.OVER_IMP_CAP()
                        .appendError(lineItem.getImpCap().toString());
            } else if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
                result.error = AdError.IN_IMP_PACE()
                        .appendError(lineItem.getImpPace().toString());
            } else {
                AdAdapter adapter = AdapterFactory.create(mContext, lineItem);
                // instanceof is also false for null, and the message uses that to tell a wrong
                // adapter type from a failed creation.
                if (adapter instanceof CustomSplash) {
                    result.adapter = adapter;
                    CustomSplash splashAdapter = (CustomSplash) adapter;
                    splashAdapter.setContainer(container);
                    splashAdapter.setNetworkConfigs(mNetworkConfigs);
                    splashAdapter.setAdConfig(mAdConfig);
                } else {
                    result.error = AdError.INVALID_REQUEST()
                            .appendError("LineItem[" + lineItem.getId() + "]"
                                    + (adapter != null ? " Is Not Splash" : " Create Adapter Failed"));
                }
            }
        } else {
            result.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In Splash");
        }

        return result;
    }

    @Override
    protected void onAdLoaded() {
        SplashAdapter splashAdapter = getReadyAdapter();
        if (splashAdapter != null) {
            View splashView = splashAdapter.innerGetAdView();
            // Skips a view that is the container itself, since a container cannot be added to
            // itself.
            if (splashView != null && splashView != container) {
                LogUtil.d(TAG, "Add Splash View");
                // A view that still has a parent cannot be added elsewhere, so it is detached
                // first. The container is cleared so that only this splash view remains.
                ViewUtil.removeFromParent(splashView);
                container.removeAllViews();
                container.addView(splashView);
            } else {
                LogUtil.d(TAG, "View is Null or View is Container");
            }
        } else {
            LogUtil.d(TAG, "Adapter is Null");
        }
    }

    /**
     * Hands the splash to a separate Unity activity, passing this loader's unit, config and close
     * time.
     */
    public void startUnitySplash(int closeTime) {
        UnitySplashActivity.start(mContext, mAdUnitId, closeTime, mAdConfig);
    }
}
