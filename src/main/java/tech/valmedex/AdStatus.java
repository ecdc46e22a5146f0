/*
 * Tracks one line item's lifecycle. It keeps a normal load state with one step of history, a
 * separate header-bidding state, timestamps for load, show and bid, timed spans per key, and
 * back-off windows after a no-fill or an error. onAdError and onHeaderBiddingFailed set the
 * back-off. canLoad and canHeaderBidding combine state, back-off and ready-timeout expiry into a
 * single yes or no. Every time comes from System.currentTimeMillis, so all intervals and timeouts
 * are in milliseconds.
 */
package tech.valmedex;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AdStatus {

    private LineItem lineItem;

    private long loadStartTime;
    private long loadEndTime;
    private long showEndTime;
    private long showStartTime;
    /**
     * Header-bidding state, kept apart from currentState; only the header-bidding methods and
     * markBidLoss change it.
     */
    private int state;
    private int requestTimeout;
    private int readyTimeout;

    private long noFillTime;
    private long errorTime;
    private long noFillInterval;
    private long errorInterval;
    private long lastErrorTime;
    /**
     * Copied into noFillInterval when a no-fill happens. The error back-off starts at 0, so errors
     * do not delay reloading until setErrorInterval is called.
     */
    private int noFillIntervalConfig;
    private int errorIntervalConfig = 0;

    private boolean headerBidding;
    private long headerBiddingEndTime;
    private long failTime;
    private long headerBiddingStartTime;

    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int ERROR = 3;

    /**
     * 0 is the idle state and matches none of the constants.
     */
    private int currentState = 0;
    private int previousState = 0;

    private String tag = "AdapterStatus";

    /**
     * The timeouts and the no-fill interval are copied once here, so later changes need the
     * setters; a timeout of 0 or less turns that check off.
     */
    public AdStatus(LineItem lineItem) {
        this.lineItem = lineItem;
        requestTimeout = lineItem.getRequestTimeOut();
        readyTimeout = lineItem.getReadyTimeOut();
        noFillIntervalConfig = lineItem.getNoFillInterval();
        headerBidding = lineItem.isHeaderBidding();
        startTimes = new HashMap<>();
        endTimes = new HashMap<>();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setErrorInterval(int interval) {
        errorIntervalConfig = interval;
    }

    public void setNoFillInterval(int interval) {
        noFillIntervalConfig = interval;
    }

    private boolean hasRequestTimeOut() {
        return requestTimeout > 0;
    }

    private boolean hasReadyTimeOut() {
        return readyTimeout > 0;
    }

    /**
     * Keeps one step of history for revertState. For example, idle followed by startLoading gives
     * previous 0 and current LOADING; reverting returns to idle and makes previous LOADING.
     */
    public void setState(int state) {
        this.previousState = currentState;
        this.currentState = state;
    }

    private void revertState() {
        setState(previousState);
    }

    public boolean isLoading() {
        return currentState == LOADING;
    }

    public void startLoading() {
        setState(LOADING);
        loadStartTime = System.currentTimeMillis();
    }

    public boolean isLoaded() {
        return currentState == LOADED;
    }

    public void finishLoading() {
        loadEndTime = System.currentTimeMillis();
        setState(LOADED);
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    /**
     * Reads the old duration before loadEndTime is overwritten, then shifts the window so it ends
     * now. Start 1000 and end 1500 keep their 500 ms, giving start = now - 500. A zero or negative
     * span, as when the end is earlier than the start, collapses to start = end = now.
     */
    public void recordLoadEnd() {
        final long loadDuration = getLoadDuration();
        loadEndTime = System.currentTimeMillis();
        if (loadDuration > 0) {
            loadStartTime = loadEndTime - loadDuration;
        } else {
            loadStartTime = loadEndTime;
        }
        setState(LOADED);
    }

    public long getLoadDuration() {
        return loadEndTime - loadStartTime;
    }

    /**
     * A loaded ad counts as valid only until readyTimeout ms have passed since loadEndTime.
     */
    public boolean isLoadedAndValid() {
        boolean isReadyExpired = isReadyExpired();
        return isLoaded() && !isReadyExpired;
    }

    public void resetShowStart() {
        showStartTime = 0;
    }

    public void markShowStart() {
        showStartTime = System.currentTimeMillis();
    }

    public void markShowEnd() {
        showEndTime = System.currentTimeMillis();
    }

    /**
     * Returns 0 if the show never started, or if it ended no later than it started.
     */
    public long getShowDuration() {
        if (showStartTime == 0 || showStartTime >= showEndTime) {
            return 0;
        }
        return showEndTime - showStartTime;
    }

    /**
     * Timed spans per key, for callers that time several things at once. Null keys are ignored
     * when recording and give 0 when read.
     */
    private Map<Object, Long> startTimes;
    private Map<Object, Long> endTimes;

    public void recordStartTime(Object key){
        if (key != null) {
            startTimes.put(key, System.currentTimeMillis());
        }
    }

    public void recordEndTime(Object key){
        if (key != null) {
            endTimes.put(key, System.currentTimeMillis());
        }
    }

    /**
     * Any exception or error thrown during the lookup, for example by the key's hashCode or
     * equals, is printed and the result is 0. The result is also 0 when either time is missing or
     * the span is not positive.
     */
    public long getDuration(Object key) {
        Long startTime = null;
        Long endTime = null;
        if (key != null) {
            try {
                startTime = startTimes.get(key);
                endTime = endTimes.get(key);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        if (startTime == null || endTime == null) {
            return 0;
        } else if (startTime == 0 || startTime >= endTime) {
            return 0;
        } else {
            return endTime - startTime;
        }
    }

    public void markError() {
        setState(ERROR);
    }

    /**
     * For example, a requestTimeout of 5000 and a load started 6000 ms ago has timed out. This is
     * never true outside LOADING or when there is no timeout.
     */
    public boolean isLoadingTimedOut() {
        return isLoading() && hasRequestTimeOut() && (System.currentTimeMillis() - loadStartTime > requestTimeout);
    }

    /**
     * Checks only the clock, not the state; isLoadedAndValid adds the state check.
     */
    public boolean isReadyExpired() {
        return hasReadyTimeOut() && (System.currentTimeMillis() - loadEndTime > readyTimeout);
    }

    /**
     * Each record clears the other kind's interval, so only the most recent failure delays the
     * next attempt. For example, a no-fill with 30000 ms followed by an error with interval 0
     * leaves no delay.
     */
    private void recordNoFill() {
        noFillTime = System.currentTimeMillis();
        noFillInterval = noFillIntervalConfig;
        errorInterval = 0;
    }

    private void recordError() {
        errorTime = System.currentTimeMillis();
        errorInterval = errorIntervalConfig;
        noFillInterval = 0;
    }

    /**
     * Before any failure, both the time and the interval are 0, so this check passes.
     */
    private boolean hasPassedNoFillInterval() {
        return System.currentTimeMillis() - noFillTime > noFillInterval;
    }

    private boolean hasPassedErrorInterval() {
        return System.currentTimeMillis() - errorTime > errorInterval;
    }

    /**
     * Only an in-progress load is rolled back. An error in any other state, such as after LOADED,
     * leaves the state as it is but still starts a back-off.
     */
    public void onAdError(AdError error) {
        lastErrorTime = System.currentTimeMillis();
        if (currentState == LOADING)
            revertState();
        if (isNoFillError(error))
            recordNoFill();
        else
            recordError();
    }

    /**
     * Error codes 1 and 3 use the no-fill back-off; every other code uses the error back-off.
     */
    public static boolean isNoFillError(AdError error) {
        return error.getCode() == 1 || error.getCode() == 3;
    }

    /**
     * Measured from the latest load start or header-bidding start, because startHeaderBidding also
     * moves loadStartTime.
     */
    public long getLastErrorDuration() {
        return lastErrorTime - loadStartTime;
    }

    /**
     * Moves loadStartTime but not currentState, so isLoading stays false while a bid runs.
     */
    public void startHeaderBidding() {
        loadStartTime = System.currentTimeMillis();
        state = LOADING;
        headerBiddingStartTime = System.currentTimeMillis();
    }

    public void finishHeaderBidding() {
        state = LOADED;
        headerBiddingEndTime = System.currentTimeMillis();
    }

    public long getHeaderBiddingDuration() {
        return headerBiddingEndTime - headerBiddingStartTime;
    }

    /**
     * onAdError runs first, to set the back-off and roll back a normal load; then the bid state
     * returns to idle.
     */
    public void onHeaderBiddingFailed(AdError error) {
        onAdError(error);
        state = 0;
        failTime = System.currentTimeMillis();
    }

    public long getHeaderBiddingFailDuration() {
        return failTime - headerBiddingStartTime;
    }

    /**
     * ERROR is neither loading nor loaded, so a lost bid no longer blocks canLoad and no longer
     * lets it pass.
     */
    public void markBidLoss() {
        state = ERROR;
    }

    /**
     * False for line items without header bidding, which makes canHeaderBidding always false for
     * them.
     */
    public boolean hasPassedHeaderBiddingErrorInterval() {
        return headerBidding && System.currentTimeMillis() - errorTime > errorInterval;
    }

    private boolean hasPassedHeaderBiddingNoFillInterval() {
        return headerBidding && System.currentTimeMillis() - noFillTime > noFillInterval;
    }

    /**
     * True once readyTimeout ms have passed since the bid finished, which means the bid has
     * expired; isHeaderBiddingReadyValid uses it in that sense.
     */
    public boolean isHeaderBiddingReady() {
        return headerBidding && this.hasReadyTimeOut() && System.currentTimeMillis() - headerBiddingEndTime > this.readyTimeout;
    }

    public boolean isHeaderBiddingLoading() {
        return state == LOADING;
    }

    public boolean isHeaderBiddingLoaded() {
        return state == LOADED;
    }

    public boolean isHeaderBiddingReadyValid() {
        boolean isReadyExpired = isHeaderBiddingReady();
        return isHeaderBiddingLoaded() && !isReadyExpired;
    }

    /**
     * Refuses while a normal load is running or its ad is still valid. Otherwise it needs both
     * back-offs to have passed, no bid running, and no unexpired bid.
     */
    public boolean canHeaderBidding() {
        if (isLoading() || isLoadedAndValid())
            return false;
        boolean hasPassedNoFillInterval = this.hasPassedHeaderBiddingNoFillInterval();
        boolean hasPassedErrorInterval = this.hasPassedHeaderBiddingErrorInterval();
        boolean isHeaderBiddingLoading = this.isHeaderBiddingLoading();
        boolean isHeaderBiddingReady = this.isHeaderBiddingReadyValid();
        LogUtil.d(tag, "canHeaderBidding check, hasPassNoFillInterval " + this.noFillInterval + "ms: " + hasPassedNoFillInterval + ", hasPassErrorInterval " + this.errorInterval + "ms: " + hasPassedErrorInterval + ", isLoading: " + isHeaderBiddingLoading + ", isReady: " + isHeaderBiddingReady + ", LineItem: " + lineItem.getLogDescription());
        return hasPassedNoFillInterval && hasPassedErrorInterval && !isHeaderBiddingLoading && !isHeaderBiddingReady;
    }

    /**
     * For header-bidding items, a running bid blocks loading and an unexpired bid allows it at
     * once, skipping the back-off. Otherwise the same checks apply as for a plain item.
     */
    public boolean canLoad() {
        if (headerBidding) {
            if (isHeaderBiddingLoading()) {
                return false;
            }
            if (isHeaderBiddingReadyValid()) {
                return true;
            }
        }
        boolean hasPassedNoFillInterval = hasPassedNoFillInterval();
        boolean hasPassedErrorInterval = hasPassedErrorInterval();
        boolean isLoading = isLoading();
        boolean isReady = isLoadedAndValid();
        LogUtil.d(tag, "canLoad check, hasPassNoFillInterval " + noFillInterval + "ms :" + hasPassedNoFillInterval + ", hasPassErrorInterval " + errorInterval + "ms :" + hasPassedErrorInterval + ", isLoading " + isLoading + ", isReady " + isReady + ", LineItem: " + lineItem.getLogDescription());
        return hasPassedNoFillInterval && hasPassedErrorInterval && !isLoading && !isReady;
    }

}
