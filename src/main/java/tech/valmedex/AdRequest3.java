/*
 * Holds the fixed options of one ad request: the unit id, where the ad is shown, how native ads
 * are rendered, and timing overrides. Callers assemble a request through Builder. The static
 * helpers create native view binders from one shared set of view ids. AdWaterfall reads the
 * timeout and refresh interval and uses its configured values when they are null.
 */
package tech.valmedex;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.sadads.R;

import java.lang.ref.WeakReference;

public class AdRequest3 {
    private final Context context;
    private final String adUnitId;
    /**
     * Held weakly so a pending request does not keep the view hierarchy alive; the getters may
     * return null once a view has been collected.
     */
    private final WeakReference<ViewGroup> primaryContainer;
    private final WeakReference<ViewGroup> secondaryContainer;
    private final NativeViewHolderFactory viewBinder;
    private final boolean showLoading;
    private final boolean cacheable;
    private final boolean autoRefresh;
    /**
     * Boxed so that null can mean unset, which is different from an explicit false.
     */
    private final Boolean autoPlay;
    private final boolean forceRefresh;
    /**
     * Null means use the configured value: AdWaterfall.loadAds then uses the sources timeout, and
     * for the refresh interval the expiry, or 20000 ms when the expiry is negative.
     */
    private final Long timeoutMs;
    private final Long refreshIntervalMs;

    public AdRequest3(
            Context context,
            String adUnitId,
            ViewGroup primaryContainer,
            ViewGroup secondaryContainer,
            NativeViewHolderFactory viewBinder,
            boolean showLoading,
            boolean cacheable,
            boolean autoRefresh,
            Boolean autoPlay,
            boolean forceRefresh,
            Long timeoutMs,
            Long refreshIntervalMs) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.primaryContainer = primaryContainer != null ? new WeakReference<>(primaryContainer) : null;
        this.secondaryContainer = secondaryContainer != null ? new WeakReference<>(secondaryContainer) : null;
        this.viewBinder = viewBinder;
        this.showLoading = showLoading;
        this.cacheable = cacheable;
        this.autoRefresh = autoRefresh;
        this.autoPlay = autoPlay;
        this.forceRefresh = forceRefresh;
        this.timeoutMs = timeoutMs;
        this.refreshIntervalMs = refreshIntervalMs;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getPrimaryContainer() {
        return this.primaryContainer != null
                ? this.primaryContainer.get()
                : null;
    }

    /**
     * Prefers the secondary container and falls back to the primary one when there is none or it
     * has been collected; the result can still be null.
     */
    public ViewGroup getContainer() {
        ViewGroup container = this.secondaryContainer != null
                ? this.secondaryContainer.get()
                : null;

        return container == null
                ? this.getPrimaryContainer()
                : container;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public NativeViewHolderFactory getViewBinder() {
        return viewBinder;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public Long getTimeoutMs() {
        return timeoutMs;
    }

    public Long getRefreshIntervalMs() {
        return refreshIntervalMs;
    }

    /**
     * Defaults are showLoading, cacheable and autoRefresh true, forceRefresh false, and every
     * optional value null. There are no setters for the secondary container, cacheable,
     * autoRefresh or forceRefresh, so a built request always keeps those defaults and getContainer
     * resolves to the primary container.
     */
    public static class Builder {
        final Context context;
        final String adUnitId;

        private ViewGroup primaryContainer;
        private ViewGroup secondaryContainer;
        private NativeViewHolderFactory viewBinder;
        private boolean showLoading = true;
        private boolean cacheable = true;
        private boolean autoRefresh = true;
        private Boolean autoPlay;
        private boolean forceRefresh = false;
        private Long timeoutMs;
        private Long refreshIntervalMs;

        public Builder(Context context, String adUnitId) {
            // Both values are required; a null for either fails here with IllegalArgumentException
            // rather than later during loading.
            if (context == null || adUnitId == null) {
                throw new IllegalArgumentException();
            }
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder setPrimaryContainer(ViewGroup primaryContainer) {
            this.primaryContainer = primaryContainer;
            return this;
        }

        public Builder setViewBinder(NativeViewHolderFactory viewBinder) {
            this.viewBinder = viewBinder;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        /**
         * Stores a boxed value, so once this is called the request reports true or false instead
         * of null.
         */
        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setRefreshIntervalMs(long refreshIntervalMs) {
            this.refreshIntervalMs = refreshIntervalMs;
            return this;
        }

        /**
         * Containers are passed as strong references here, and the constructor wraps them weakly.
         */
        public AdRequest3 build() {
            return new AdRequest3(
                    this.context,
                    this.adUnitId,
                    this.primaryContainer,
                    this.secondaryContainer,
                    this.viewBinder,
                    this.showLoading,
                    this.cacheable,
                    this.autoRefresh,
                    this.autoPlay,
                    this.forceRefresh,
                    this.timeoutMs,
                    this.refreshIntervalMs);
        }
    }

    /**
     * Uses the compact layout only for an exact AdSize.BANNER match; any other size, including
     * null, gets the larger layout.
     */
    public static NativeViewHolderFactory createNativeViewBinder(Context context, AdSize size) {
        int layout = AdSize.BANNER.equals(size)
                ? R.layout.ad_layout_native_default_50
                : R.layout.ad_layout_native_default_250;

        return AdRequest3.createNativeViewBinderFromLayout(context, layout);
    }

    /**
     * Both default layouts are bound through these same resource ids, and a custom layout passed
     * here is bound through the same ids.
     */
    public static NativeViewHolderFactory createNativeViewBinderFromLayout(Context context, int layout) {
        return new NativeViewBinderBuilder(context, layout)
                .setIconViewId(R.id.ad_icon_view)
                .setTitleViewId(R.id.ad_title_view)
                .setBodyViewId(R.id.ad_body_view)
                .setCallToActionViewId(R.id.ad_call_to_action_view)
                .setMainPanelId(R.id.ad_main_panel)
                .setMainImageViewId(R.id.ad_main_image_view)
                .setAdChoicesPanelId(R.id.ad_ad_choices_panel);
    }
}
