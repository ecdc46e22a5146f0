/*
 * Runs one ad unit's load across its line items. start() resets the per-load state, orders the
 * line items, and either starts header-bidding requests or begins the waterfall at once. A
 * main-looper MediatorHandler drives waterfall passes through loadNextLineItems. Adapter callbacks
 * update the shared id lists and schedule further passes. The first success or failure sets
 * resultNotified and pauses the handler, which stops the load. Show, click, close and reward
 * events are tracked and forwarded to listener, or to fallbackListener when listener is null.
 */
package tech.valmedex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taurusx.ads.core.api.TaurusXAds;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.HeaderBiddingResponse;
import com.taurusx.ads.core.api.requestfilter.LineItemFilter;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.internal.bid.BidLossNotice;
import com.taurusx.ads.core.internal.bid.BidWinNotice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Mediator generic over its adapter type T, keeping one adapter per line item id. It listens to
 * its own adapters for ad events, header-bidding results and reward events.
 */
public class LineItemMediator<T extends AdAdapter> extends AdMediator<T>
        implements AdEventListener, InnerHeaderBiddingListener, RewardEventListener {
    /**
     * Set once any adapter's innerLoadAd returns true in the current load. If every line item has
     * been requested and this is still false, loadNextLineItems reports "No LineItem Started".
     */
    boolean loadStarted;
    /**
     * Cap on adapters in loading status at once; each pass starts at most this many minus
     * countLoadingAdapters().
     */
    int maxConcurrentLoads;
    /**
     * Ad unit type name and id joined by an underscore, used as the tag for every log line.
     */
    String logTag;
    AdUnit adUnit;
    /**
     * Filtered line items whose order sets waterfall priority and which ready adapter wins. start,
     * onAdLoaded and onHeaderBiddingSuccess reorder it.
     */
    List<LineItem> lineItems;
    /**
     * Synchronized map from line item id to adapter. Entries outlive a single load unless
     * removeStaleAdapter drops them, so a ready adapter from an earlier load can satisfy a new
     * one.
     */
    Map<String, T> adapters;
    /**
     * Primary receiver of load and event results; when it is set, fallbackListener gets nothing.
     */
    InnerAdListener listener;
    /**
     * Used only when listener is null; the feed-aware callbacks pass the Feed only to this
     * listener.
     */
    AdEventListener fallbackListener;
    MediatorHandler handler;
    /**
     * Ids handed to the waterfall in the current load, ready ones included, so that no line item
     * is loaded twice per load.
     */
    List<String> requestedIds;
    /**
     * Ids whose adapter could not be created, refused to load or bid, or reported failure.
     * handleLoadFailure appends without checking, so an id may appear more than once.
     */
    List<String> failedIds;
    /**
     * Ids whose TIME_OUT fired while not ready. onAdLoaded removes an id again, so an item that
     * finishes late is no longer counted as finished-without-ad.
     */
    List<String> timedOutIds;
    private MediatorCallback<T> adapterFactory;
    /**
     * Refresh interval saved from a removed adapter of type c, keyed by line item id, and
     * reapplied by createAdapter to its replacement.
     */
    private Map<String, Integer> refreshIntervals = new HashMap<>();
    /**
     * Ids whose request has already been tracked in this load, so each line item's request is
     * tracked at most once even if it both bids and loads.
     */
    private List<String> trackedIds;
    private long startTimeMillis;
    /**
     * True from start() until a result is notified or destroy() runs. Callbacks only schedule
     * passes while this is set.
     */
    private boolean loading;
    /**
     * Makes notifyLoadSuccess and notifyLoadFailure reach listeners at most once per load; later
     * calls only pause the handler.
     */
    private boolean resultNotified;
    /**
     * Bids started and not yet answered. Emptying it is the signal that header bidding is over and
     * the waterfall may begin.
     */
    private List<String> pendingHeaderBiddingIds;
    /**
     * Number of bids started by startHeaderBidding. loadTimeoutTask compares
     * pendingHeaderBiddingIds against it to tell whether any bid has answered.
     */
    private int headerBiddingCount;
    /**
     * Per-line-item errors gathered during a load and attached to the ad-unit-level error in
     * notifyLoadFailure.
     */
    private List<AdError> lineItemErrors;
    private LineItemOrder.SortType sortType;
    private LineItemFilter lineItemFilter;

    /**
     * setAdUnit must run before the map is sized, because getLineItemCount reads the lineItems it
     * fills. The handler is bound to the main looper, so every pass and timeout it delivers runs
     * on the main thread.
     */
    public LineItemMediator(AdUnit adUnit, LineItemFilter lineItemFilter,
                            MediatorCallback adapterFactory) {
        logTag = adUnit.getTypeName() + "_" + adUnit.getId();
        this.lineItemFilter = lineItemFilter;
        setAdUnit(adUnit);
        this.adapterFactory = adapterFactory;
        adapters = Collections.synchronizedMap(new HashMap<String, T>(getLineItemCount()));
        handler = new MediatorHandler(this, Looper.getMainLooper());
        requestedIds = new ArrayList<>();
        failedIds = new ArrayList<>();
        timedOutIds = new ArrayList<>();
        trackedIds = new ArrayList<>();
        pendingHeaderBiddingIds = new ArrayList<>();
        lineItemErrors = new ArrayList<>();
        LogUtil.d(logTag, "Init Mediator");
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * lineItems comes from the ad unit through lineItemFilter, which is why the constructor stores
     * the filter before calling this.
     */
    private void setAdUnit(AdUnit adUnit) {
        this.adUnit = adUnit;
        maxConcurrentLoads = this.adUnit.getMaxConcurrentLoads();

        sortType = this.adUnit.getSortType();
        lineItems = this.adUnit.getLineItems(lineItemFilter);
    }

    int getLineItemCount() {
        return lineItems.size();
    }

    @Override
    public void setListener(InnerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFallbackListener(AdEventListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    /**
     * A call made while loading is only logged. Otherwise all per-load lists and flags are cleared
     * before the line items are reordered, so nothing from the previous load leaks into this one.
     */
    @Override
    public void start() {
        if (!loading) {
            LogUtil.d(logTag, "Start Mediator: "
                    + (adUnit.isUseCacheFirst() ? "Use Cache First" : "Reload Every Time"));
            // Reset
            loading = true;
            requestedIds.clear();

            loadStarted = false;
            resultNotified = false;
            failedIds.clear();
            timedOutIds.clear();
            trackedIds.clear();
            pendingHeaderBiddingIds.clear();
            headerBiddingCount = 0;
            lineItemErrors.clear();
            startTimeMillis = System.currentTimeMillis();
            // Shuffle LineItem list
            if (adUnit.getOrder() == LineItemOrder.Order.SHUFFLE) {
                // Weighted random order without replacement. The else branch shuffles before
                // sorting instead, so line items that compare as equal end up in random relative
                // order.
                shuffleLineItems();
            } else {
                // Always shuffle first
                Collections.shuffle(lineItems);
                // Then sort LineItem list
                Collections.sort(lineItems);
            }

            logLineItems();
            // 非ClMediator才记录AdUnitRequest
            boolean isClMediator = this instanceof ClMediator;
            if (!isClMediator) {
                TaurusXAdsTracker.getInstance().trackAdUnitRequest(adUnit);
            }
            // In shuffle mode, header-bidding items bid inside loadLineItem as the waterfall
            // reaches them. In CL mode no bidding happens. Otherwise bids go out first and the
            // handler stays idle until every bid answers or loadTimeoutTask fires.
            if (adUnit.getOrder() == LineItemOrder.Order.SHUFFLE) {
                LogUtil.d(logTag, "Shuffle Mode, Directly Start Waterfall");
                handler.resume();
            } else {
                if (isClMediator) {
                    LogUtil.d(logTag, "CL Mode, Directly Start Waterfall");
                    handler.resume();
                } else {
                    // True only when at least one bid actually started; if none did, waiting would
                    // only delay the waterfall.
                    if (startHeaderBidding()) {
                        int headerBiddingRequestTimeout = adUnit.getHeaderBiddingRequestTimeOut();
                        LogUtil.d(logTag, "Has LineItem Do Header Bidding, Wait "
                                + "Bidding RequestTimeOut: " + headerBiddingRequestTimeout + "ms");
                        // Upper bound on the bidding wait. Bid callbacks may start the waterfall
                        // earlier, and loadTimeoutTask then does nothing.
                        handler.postDelayed(loadTimeoutTask, headerBiddingRequestTimeout);
                    } else {
                        LogUtil.d(logTag, "No LineItem Do Header Bidding, Directly Start "
                                + "Waterfall");
                        handler.resume();
                    }
                }
            }
        } else {
            LogUtil.d(logTag, "Mediator Is Loading");
        }
    }

    /**
     * Logs the current order, framed by header and footer lines carrying the order name and list
     * size.
     */
    void logLineItems() {
        String orderName = adUnit.getOrder().getName();
        LogUtil.d(logTag, "===== " + orderName + ", LineItem List (Size " + lineItems.size()
                + ") Is: =====");
        for (LineItem lineItem : lineItems) {
            LogUtil.d(logTag, lineItem.getLogInfo());
        }
        LogUtil.d(logTag, "===== " + orderName + ", LineItem List (Size " + lineItems.size()
                + ") End. =====");
    }

    /**
     * Builds a new list by repeatedly drawing a weighted item from a shrinking copy and removing
     * it, so each line item appears exactly once. Heavier items tend to come earlier. lineItems is
     * replaced by a new list, not reordered in place.
     */
    private void shuffleLineItems() {
        List<LineItem> originalList = new ArrayList<>(lineItems);
        List<LineItem> shuffledList = new ArrayList<>();
        int size = originalList.size();
        for (int i = 0; i < size; i++) {
            LineItem chosen = pickWeightedLineItem(originalList);
            shuffledList.add(chosen);
            originalList.remove(chosen);
        }
        lineItems = shuffledList;
    }

    /**
     * Draws a number from 1 to the total weight and returns the item whose cumulative bucket holds
     * it. For weights 2, 3, 5: the total is 10 and the cumulative sums are 2, 5, 10. A draw of 1–2
     * picks index 0, 3–5 picks index 1, and 6–10 picks index 2. A total of zero returns the first
     * item.
     */
    private LineItem pickWeightedLineItem(List<LineItem> lineItems) {
        if (lineItems.size() == 1) {
            return lineItems.get(0);
        }
        int total = 0;
        for (LineItem lineItem : lineItems) {
            total += lineItem.getWeight();
        }
        if (total == 0) {
            return lineItems.get(0);
        }
        // nextInt(total) yields 0 to total-1. Adding 1 shifts the range to 1 to total, so the <=
        // comparisons against bucket upper bounds match exactly.
        int random = new Random().nextInt(total) + 1;
        int[] cumulativeArray = new int[lineItems.size()];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = cumulativeWeight(i, lineItems);
        }
        int index = -1;
        for (int i = 0; i < cumulativeArray.length; i++) {
            if (i == 0) {
                if (random <= cumulativeArray[i]) {
                    index = i;
                    break;
                }
            } else if (i == cumulativeArray.length - 1) {
                index = i;
                break;
            } else if (random > cumulativeArray[i - 1] && random <= cumulativeArray[i]) {
                index = i;
                break;
            }
        }
        return lineItems.get(index);
    }

    /**
     * Sum of weights from position 0 through index inclusive; with weights 2, 3, 5 and index 1 it
     * gives 5.
     */
    private int cumulativeWeight(int index, List<LineItem> lineItems) {
        int cum = 0;
        for (int i = 0; i <= index; i++) {
            cum += lineItems.get(i).getWeight();
        }
        return cum;
    }

    /**
     * Returns false with no bids sent when the network is down. For each header-bidding item it
     * drops a stale adapter and starts a bid. headerBiddingCount tracks the pending list size
     * after each item, so it ends equal to the number of bids started.
     */
    protected boolean startHeaderBidding() {
        boolean started = false;
        if (!DeviceInfo.isNetworkConnected(TaurusXAds.getDefault().getContext())) {
            LogUtil.d(logTag, "HeaderBidding Network Error");
            return false;
        }

        for (LineItem lineItem : lineItems) {
            if (lineItem.isHeaderBidding()) {
                LogUtil.d(logTag, "LineItem Is HeaderBidding: " + lineItem.getLogInfo());
                removeStaleAdapter(lineItem);
                if (startHeaderBiddingItem(lineItem)) {
                    started = true;
                }
                headerBiddingCount = pendingHeaderBiddingIds.size();
            }
        }

        return started;
    }

    /**
     * Reuses or creates the adapter. If innerHeaderBidding accepts, the id becomes pending and the
     * request is tracked once. If it refuses, the id is marked failed. If no adapter could be
     * built, the creation error goes through onHeaderBiddingFailure, so the failure is counted and
     * may start the waterfall.
     */
    private boolean startHeaderBiddingItem(LineItem lineItem) {
        MediatorCallback.AdapterResult<T> adapterResult = createAdapter(lineItem);
        AdAdapter adapter = adapterResult.adapter;
        if (adapter != null) {
            if (adapter.innerHeaderBidding()) {
                LogUtil.d(logTag, "Start HeaderBidding LineItem: " + lineItem.getLogInfo());
                if (!trackedIds.contains(lineItem.getId())) {
                    trackedIds.add(lineItem.getId());
                    TaurusXAdsTracker.getInstance().trackAdRequest(lineItem,
                            getAdapterRequestId((T) adapter));
                }
                pendingHeaderBiddingIds.add(lineItem.getId());
                return true;
            } else {
                failedIds.add(lineItem.getId());
                LogUtil.d(logTag, "Cannot HeaderBidding LineItem: " + lineItem.getLogInfo());
            }
        } else {
            AdError adError = adapterResult.error;
            onHeaderBiddingFailure(lineItem.getId(), adError);
        }

        return false;
    }

    /**
     * One waterfall pass. First it reports success if a suitable ready adapter exists. Then it
     * reports failure if every item failed or timed out, or if the network is down with nothing
     * loading. Otherwise it starts loads for unrequested items in list order until the free slots
     * are used.
     */
    protected void loadNextLineItems() {
        String firstLineItemId = null;
        int readyAdapters = 0;
        for (LineItem lineItem : lineItems) {
            T adapter = getAdapter(lineItem);
            // Check if ready.
            boolean isLineItemReady = adapter != null && adapter.innerIsReady();
            if (isLineItemReady) {
                // Ready items are marked requested so the loading loop below never restarts them.
                if (!requestedIds.contains(lineItem.getId())) {
                    requestedIds.add(lineItem.getId());
                }
                if (firstLineItemId == null) {
                    firstLineItemId = lineItem.getId();
                }
                readyAdapters++;
                LogUtil.d(logTag, "Find Ready LineItem: " + lineItem.getLogInfo());
            }
        }

        // If exists LineItem is ready, notifyLoadSuccess immediately.
        if (readyAdapters > 0) {
            // With TIME sorting, the first ready item in list order wins at once. With ECPM
            // sorting, it wins only if no loading adapter has a higher eCPM. For example, a ready
            // item at 1.0 with another still loading at 2.0 does not finish the load; the pass
            // continues instead. Any other sort type never finishes here.
            if (sortType == LineItemOrder.SortType.TIME) {
                notifyLoadSuccess(firstLineItemId);
                return;
            } else if (sortType == LineItemOrder.SortType.ECPM) {
                if (!hasHigherEcpmReady(firstLineItemId)) {
                    notifyLoadSuccess(firstLineItemId);
                    return;
                }
            }
        }

        // All failed.
        if (allFailed()) {
            LogUtil.d(logTag, "All Failed");
            notifyLoadFailure(AdError.INTERNAL_ERROR());
            return;
        }
        // Network Not Connected.
        if (!DeviceInfo.isNetworkConnected(TaurusXAds.getDefault().getContext())) {
            LogUtil.d(logTag, "Network Is Not Connected");
            // And No LineItem is Loading.
            if (countLoadingAdapters() == 0) {
                LogUtil.d(logTag, "Load Failed");
                // Notify load failed.
                notifyLoadFailure(AdError.NETWORK_ERROR());
                return;
            }
        }

        // Calculate the number that we should load.
        // AvailableSlots = MaxAdapters - LoadingAdapters
        int numberCanLoad = maxConcurrentLoads - countLoadingAdapters();
        // Request Sequential
        int numberRequested = 0;

        for (LineItem lineItem : lineItems) {
            if (numberRequested >= numberCanLoad) {
                // If had met numberCanLoad, should end loop.
                // Wait until one of the loaded adapters has finished or timeOut.
                break;
            }
            boolean shouldContinue = true;

            // Items already requested in this load, whether loading, failed or ready, are never
            // retried.
            if (requestedIds.contains(lineItem.getId())) {
                shouldContinue = false;
            }
            if (shouldContinue) {
                // The id is marked before the attempt, so an adapter that cannot be created or
                // refuses to load is not retried later in this load.
                requestedIds.add(lineItem.getId());
                // Drops a non-ready adapter that could start again, so loadLineItem starts from a
                // freshly created one.
                removeStaleAdapter(lineItem);

                // Only successful starts use a slot, so a refusing item lets the loop move on to
                // the next one in the same pass.
                if (loadLineItem(lineItem)) {
                    numberRequested++;
                }
            }
        }
	// Checked again because loads attempted in this pass may have failed synchronously, leaving
	// nothing in flight.
	if (allFailed()) {
            LogUtil.d(logTag, "All Failed");
            notifyLoadFailure(AdError.INTERNAL_ERROR());
            return;
        }

        // Every item has been requested but none has started loading, so no callback will ever
        // arrive; the load ends here. In shuffle mode, bids alone do not set loadStarted.
        if (requestedIds.size() == lineItems.size() && !loadStarted) {
            notifyLoadFailure(AdError.INTERNAL_ERROR().innerMessage("No LineItem Started"));
        }
    }

    /**
     * Does nothing when the ad unit reuses adapters, and never touches a ready adapter. A
     * non-ready adapter is dropped only if it could start again (innerCanHeaderBidding for bidding
     * items, innerCanLoad otherwise), so createAdapter builds a replacement. One that cannot start
     * is kept.
     */
    void removeStaleAdapter(LineItem lineItem) {
        if (adUnit.isReuseAdapter()) {
            return;
        }
        T adapter = getAdapter(lineItem);
        if (adapter != null && !adapter.innerIsReady()) {
            if (lineItem.isHeaderBidding()) {
                if (adapter.innerCanHeaderBidding()) {
                    removeAdapter(adapter, lineItem);
                    LogUtil.d(logTag, "Header Bidding Can Load, Remove Old Adapter");
                }
            } else {
                if (adapter.innerCanLoad()) {
                    // Remove stale adapter from memory when current adapter is not ready.
                    // Except adapter is ready.
                    removeAdapter(adapter, lineItem);
                    LogUtil.d(logTag, "Not Header Bidding And Can Load, Remove Old Adapter");
                }
            }
        }
    }

    /**
     * Removes the map entry and, for adapters of type c, saves the refresh interval so the next
     * adapter for this line item starts with the same value.
     */
    private void removeAdapter(T adapter, LineItem lineItem) {
        adapters.remove(lineItem.getId());
        if (adapter instanceof com.taurusx.ads.core.internal.b.c) {
            refreshIntervals.put(lineItem.getId(),
                    ((com.taurusx.ads.core.internal.b.c) adapter).getRefreshInterval());
        }
    }

    /**
     * Returns whether the item is now busy. In shuffle mode a header-bidding item bids instead of
     * loading, with a timeout covering both the bid and the request. Other items load directly.
     */
    private boolean loadLineItem(LineItem lineItem) {
        MediatorCallback.AdapterResult<T> adapterResult = createAdapter(lineItem);
        AdAdapter adapter = adapterResult.adapter;
        if (adapter != null) {
            // When the AdUnit has enabled Shuffle, the LineItem marked as HeaderBidding
            // should do a header Bidding request first.
            if (adUnit.getOrder() == LineItemOrder.Order.SHUFFLE && lineItem.isHeaderBidding()) {
                boolean innerHeaderBidding = startHeaderBiddingItem(lineItem);
                if (innerHeaderBidding) {
                    // Start the timeout timer for this bid
                    scheduleTimeout(lineItem, true);
                }
                return innerHeaderBidding;
            } else {
                return startLoad((T) adapter, lineItem);
            }
        } else {
            // Avoids recording the same line item failure twice when a failure was already handled
            // for this id.
            if (!failedIds.contains(lineItem.getId())) {
                AdError adError = adapterResult.error;
                onAdFailedToLoad(lineItem.getId(), adError);
            }
            return false;
        }
    }

    /**
     * On success it marks the load as started, arms the per-item timeout and tracks the request
     * once. On refusal the id is marked failed so allFailed can eventually end the load.
     */
    private boolean startLoad(T adapter, LineItem lineItem) {
        if (adapter.innerLoadAd()) {
            // Flag that at least one LineItem has started loading
            loadStarted = true;
            scheduleTimeout(lineItem, false);
            LogUtil.d(logTag, "Start Load LineItem: " + lineItem.getLogInfo());
            if (!trackedIds.contains(lineItem.getId())) {
                trackedIds.add(lineItem.getId());
                // 统计请求数量
                TaurusXAdsTracker.getInstance().trackAdRequest(lineItem,
                        getAdapterRequestId(adapter));
            }
            return true;
        } else {
            failedIds.add(lineItem.getId());
            LogUtil.d(logTag, "Cannot Load LineItem: " + lineItem.getLogInfo());
            return false;
        }
    }

    /**
     * Posts a TIME_OUT message carrying the line item. For a bid with a 3000 ms request timeout
     * and a 2000 ms header-bidding timeout it fires after 5000 ms; a waterfall load waits only the
     * request timeout. pause() discards pending timeouts.
     */
    private void scheduleTimeout(LineItem lineItem, boolean is_for_bidding) {
        Message timeOutMsg = new Message();
        timeOutMsg.what = TIME_OUT;
        timeOutMsg.obj = lineItem;
        if (is_for_bidding) {
            handler.sendMessageDelayed(timeOutMsg, lineItem.isHeaderBidding()
                    ? lineItem.getRequestTimeOut() + lineItem.getHeaderBiddingTimeOut() :
                    lineItem.getRequestTimeOut());
        } else {
            //when we are running the normal waterfall
            handler.sendMessageDelayed(timeOutMsg, lineItem.getRequestTimeOut());
        }
    }

    /**
     * True when every line item is failed or timed out. It is also true for an empty list, since
     * the loop never runs.
     */
    boolean allFailed() {
        for (LineItem lineItem : lineItems) {
            String lineItemId = lineItem.getId();
            if (!failedIds.contains(lineItemId) && !timedOutIds.contains(lineItemId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when some adapter still in loading status belongs to a line item with a
     * strictly higher eCPM than the given one. An unknown id is compared against 0.
     */
    private boolean hasHigherEcpmReady(String lineItemId) {
        LineItem itemToCheck = findLineItem(lineItemId);
        float checkEcpm = itemToCheck != null ? itemToCheck.getEcpm() : 0f;
        for (LineItem lineItem : lineItems) {
            T adapter = adapters.get(lineItem.getId());
            if (adapter != null) {
                AdStatus status = adapter.getStatus();
                if (status.isLoading()
                        && lineItem.getEcpm() > checkEcpm) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear search by id over the current list; returns null when nothing matches.
     */
    protected LineItem findLineItem(String lineItemId) {
        for (LineItem lineItem : lineItems) {
            if (lineItem.getId().equals(lineItemId)) {
                return lineItem;
            }
        }
        return null;
    }

    /**
     * Counts adapters whose status is loading. It iterates a list snapshot of the map values
     * rather than the live view.
     */
    protected int countLoadingAdapters() {
        int count = 0;
        Collection<T> adaptersList = adapters.values();
        List<T> adaptersClone = new ArrayList<>(adaptersList);
        int size = adaptersClone.size();
        for (int pos = 0; pos < size; pos++) {
            T adapter = adaptersClone.get(pos);
            AdStatus status = adapter.getStatus();
            if (status.isLoading()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the existing adapter, or asks the factory for one. A new adapter gets this mediator
     * as its ad or feed listener and header-bidding listener, has any saved refresh interval
     * reapplied, and is stored in the map. On factory failure the error is logged and returned,
     * and the map is unchanged.
     */
    protected MediatorCallback.AdapterResult<T> createAdapter(LineItem lineItem) {
        MediatorCallback.AdapterResult<T> adapterResult = new MediatorCallback.AdapterResult<>();
        T adapter = getAdapter(lineItem);
        if (adapter == null) {
            adapterResult = adapterFactory.createAdapter(lineItem);
            AdAdapter rawAdapter = adapterResult.adapter;
            if (rawAdapter != null) {
                if (rawAdapter instanceof FeedAdAdapter) {
                    ((FeedAdAdapter) rawAdapter).setFeedAdListener(this);
                } else {
                    rawAdapter.setAdListener(this);
                }
                if (rawAdapter instanceof com.taurusx.ads.core.internal.b.c
                        && refreshIntervals.containsKey(lineItem.getId())) {
                    int interval = refreshIntervals.get(lineItem.getId());
                    ((com.taurusx.ads.core.internal.b.c) rawAdapter).setRefreshInterval(interval);
                }
                rawAdapter.setHeaderBiddingListener(this);
                adapters.put(lineItem.getId(), (T) rawAdapter);
            } else {
                LogUtil.e(logTag, adapterResult.error.toString());
            }
        } else {
            adapterResult.adapter = adapter;
        }

        return adapterResult;
    }

    /**
     * Null when the line item has no adapter entry.
     */
    T getAdapter(LineItem lineItem) {
        if (adapters.containsKey(lineItem.getId())) {
            return adapters.get(lineItem.getId());
        }
        return null;
    }

    @Override
    public boolean isReady() {
        T adapter = getReadyAdapter();
        return adapter != null;
    }

    /**
     * First ready adapter in current list order; because the list is sorted, this is the
     * highest-priority ready one.
     */
    @Override
    public T getReadyAdapter() {
        for (LineItem lineItem : lineItems) {
            T adapter = adapters.get(lineItem.getId());
            if (adapter != null && adapter.innerIsReady()) {
                return adapter;
            }
        }
        return null;
    }

    /**
     * Every ready adapter in list order; line items without an adapter are skipped.
     */
    @Override
    public List<T> getReadyAdapters() {
        List<T> resultList = new ArrayList<>();
        for (LineItem lineItem : lineItems) {
            T adapter = adapters.get(lineItem.getId());
            if (adapter != null && adapter.innerIsReady()) {
                resultList.add(adapter);
            }
        }
        return resultList;
    }

    /**
     * Every existing adapter, ready or not, in list order.
     */
    @Override
    public List<T> getAdapters() {
        List<T> resultList = new ArrayList<>();
        for (LineItem lineItem : lineItems) {
            T adapter = adapters.get(lineItem.getId());
            if (adapter != null) {
                resultList.add(adapter);
            }
        }
        return resultList;
    }

    /**
     * Listeners are cleared first, so callbacks that arrive later reach no one. The bid timer is
     * cancelled, loading is cleared so callbacks stop scheduling passes, and each adapter is
     * detached and destroyed. Map entries are kept.
     */
    @Override
    public void destroy() {
        LogUtil.d(logTag, "destroy");
        listener = null;
        fallbackListener = null;
        handler.removeCallbacks(loadTimeoutTask);
        loading = false;
        handler.pause();
        for (T adapter : adapters.values()) {
            if (adapter instanceof FeedAdAdapter) {
                ((FeedAdAdapter) adapter).setFeedAdListener(null);
            } else {
                adapter.setAdListener(null);
            }
            adapter.innerDestroy();
        }
    }
    /**
     * Cancels the bid timer and pauses the handler before checking resultNotified, so even a
     * repeated call stops the waterfall. Only the first call sends bid notices, informs the
     * listener and tracks the load time.
     */
    void notifyLoadSuccess(String lineItemId) {


        handler.removeCallbacks(loadTimeoutTask);

        handler.pause();
        if (resultNotified) {
            return;
        }
        resultNotified = true;
        LineItem li = findLineItem(lineItemId);
        notifyHeaderBiddingResults(li);

        if (listener != null) {
            listener.onAdLoaded(lineItemId);
        } else if (fallbackListener != null) {
            fallbackListener.onAdLoaded(lineItemId);
        }
        loading = false;
        long costTime = System.currentTimeMillis() - startTimeMillis;
        LogUtil.d(logTag, "AdUnit Load Success SpentTime is " + costTime / 1000f + "s");
        if (li != null) {
            LogUtil.d(logTag, "***** Notify AdUnit Load Success ***** LineItem: " + li.getLogInfo());
        }
        TaurusXAdsTracker.getInstance().trackAdUnitLoaded(adUnit, costTime);
    }

    /**
     * Sets the beat price: for a header-bidding winner it is the eCPM of the item just below it (0
     * if it is last); otherwise it is the winner's own eCPM. Header-bidding items at or above the
     * winner get a win notice if bid-ready, ready, or loading before any win is sent; all others
     * get a loss notice carrying the winner's eCPM. Any throwable is caught and printed, so the
     * listener is still told.
     */
    void notifyHeaderBiddingResults(LineItem li) {
        LogUtil.d(logTag, "notifyHeaderBiddingWinOrLoss Start");

        if (null == li) {
            return;
        }
        try {
            double nextEcpm = 0.0d;
            int winnerIndex = lineItems.indexOf(li);

            /*
             * A header bidding winner only needs to beat the LineItem right below it;
             * a non-header bidding winner uses its own eCPM as the beat price.
             */
            if (li.isHeaderBidding()) {
                int my_position = winnerIndex + 1;
                if (my_position < lineItems.size()) {
                    LineItem my_winner = lineItems.get(my_position);
                    if (my_winner != null) {
                        nextEcpm = my_winner.getEcpm();
                    }
                }
            } else {
                nextEcpm = li.getEcpm();
            }

            boolean loser_notified = false;

            for (LineItem lineItem : lineItems) {
                if (!lineItem.isHeaderBidding()) {
                    continue;
                }
                // Returns the existing adapter, or builds and registers one if this line item has
                // none.
                T adapter = createAdapter(lineItem).adapter;
                if (adapter != null) {
                    int myPos = lineItems.indexOf(lineItem);
                    if (myPos <= winnerIndex && (adapter.innerIsHeaderBiddingReady()
                            || adapter.innerIsReady() || (adapter.getStatus().isLoading()
                            && !loser_notified))) {
                        LogUtil.d(logTag, "notifyHeaderBiddingWin: " + lineItem.getName());
                        adapter.innerNotifyHeaderBiddingWin(BidWinNotice
                                .Builder(BidWinNotice.WinType.BID)
                                .setBeatPrice(nextEcpm)
                                .build());
                        loser_notified = true;
                    } else {
                        LogUtil.d(logTag, "notifyHeaderBiddingLoss: " + lineItem.getName());
                        adapter.innerNotifyHeaderBiddingLoss(BidLossNotice
                                .Builder(BidLossNotice.LossType.BID)
                                .setWinnerPrice(li.getEcpm())
                                .build());
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil.d(logTag, "notifyHeaderBiddingWinOrLoss End");
    }

    /**
     * Same guard order as notifyLoadSuccess. The error is marked as ad-unit level and carries the
     * collected line item errors and elapsed time. Listeners receive an empty line item id.
     */
    void notifyLoadFailure(AdError error) {
        handler.removeCallbacks(loadTimeoutTask);
        handler.pause();
        if (resultNotified) {
            return;
        }
        resultNotified = true;
        error.setIsAdUnitLevelError(true, adUnit).setLineItemErrorList(lineItemErrors);

        error.setAdUnitFailedSpentTime(System.currentTimeMillis() - startTimeMillis);
        if (listener != null) {
            listener.onAdFailedToLoad("", error);
        } else if (fallbackListener != null) {
            fallbackListener.onAdFailedToLoad("", error);
        }
        loading = false;
        TaurusXAdsTracker.getInstance().trackAdUnitFailedToLoad(adUnit, error);
    }

    /**
     * Same lookup as findLineItem; returns null when no id matches.
     */
    @Override
    public LineItem findLineItemById(String lineItemId) {
        for (LineItem lineItem : lineItems) {
            if (lineItem.getId().equals(lineItemId)) {
                return lineItem;
            }
        }
        return null;
    }

    String getRequestId(LineItem lineItem) {
        T adapter = adapters.get(lineItem.getId());
        return getAdapterRequestId(adapter);
    }

    /**
     * Empty string when there is no adapter, so tracking calls always get a non-null id.
     */
    String getAdapterRequestId(T adapter) {
        return adapter != null ? adapter.getLineItemRequestId() : "";
    }

    /**
     * Calls from other threads are reposted to the main looper, so the shared lists are only
     * changed there. A late load clears the item's timed-out mark. A changed eCPM triggers a
     * re-sort so the item ranks at its new price. The pass then runs directly rather than through
     * a RESUME message, so it runs even while the handler is idle, for example during the
     * header-bidding wait.
     */
    @Override
    public void onAdLoaded(final String lineItemId) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAdLoaded(lineItemId);
                }
            });
            return;
        }
        timedOutIds.remove(lineItemId);
        T adapter = adapters.get(lineItemId);
        long costTime = 0;

        if (adapter != null) {
            costTime = adapter.getStatus().getLoadDuration();
        }
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            if (lineItem.isEcpmUpdated()) {
                if (adUnit.getOrder() != LineItemOrder.Order.SHUFFLE) {
                    LogUtil.d(logTag, "LineItem has updated eCPM: " + lineItem.getEcpmInfo());
                    // Sort LineItem list
                    Collections.shuffle(lineItems);
                    Collections.sort(lineItems);
                    // Show Sorted LineItemList
                    logLineItems();
                }
            }
            if (!resultNotified) {
                LogUtil.d(logTag, "LineItem Load Success: " + lineItem.getLogInfo());
            }
            TaurusXAdsTracker.getInstance().trackAdLoaded(lineItem, getRequestId(lineItem),
                    costTime);
        }
        if (!resultNotified) {
            LogUtil.d(logTag, "Load Success SpentTime is " + costTime / 1000f + "s");
        }

        if (loading) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadNextLineItems();
            } else {
                handler.scheduleLoadIfIdle();
            }
        }
    }

    /**
     * Uses the adapter's show duration, or 0 without an adapter, for logging and tracking.
     */
    @Override
    public void onAdShown(String lineItemId) {
        T adapter = adapters.get(lineItemId);
        long costTime = 0;

        if (adapter != null) {
            costTime = adapter.getStatus().getShowDuration();
        }
        LogUtil.d(logTag, "Show SpentTime is " + costTime / 1000f + "s");
        notifyShown(lineItemId, null, costTime);
    }

    /**
     * Measures duration per feed, keyed by the feed's origin data; a null feed passes null.
     */
    @Override
    public void onAdShown(String lineItemId, Feed feed) {
        T adapter = adapters.get(lineItemId);
        long costTime = 0;

        if (adapter != null) {
            Object originData = feed != null ? feed.getOriginData() : null;
            costTime = adapter.getStatus().getDuration(originData);
        }
        LogUtil.d(logTag, "Show SpentTime is " + costTime / 1000f + "s");
        notifyShown(lineItemId, feed, costTime);
    }

    /**
     * Tracks the impression and records it with ImpressionLimiter. The listener gets only the id;
     * the Feed reaches fallbackListener alone.
     */
    private void notifyShown(String lineItemId, Feed feed, long costTime) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            LogUtil.d(logTag, "onAdShown, LineItem: " + lineItem.getLogInfo());
            TaurusXAdsTracker.getInstance().trackAdShown(lineItem, getRequestId(lineItem),
                    costTime);
            ImpressionLimiter.getInstance().recordImpression(lineItem);
        }
        if (listener != null) {
            listener.onAdShown(lineItemId);
        } else if (fallbackListener != null) {
            fallbackListener.onAdShown(lineItemId, feed);
        }
    }

    @Override
    public void onAdClicked(String lineItemId) {
        notifyClicked(lineItemId, null);
    }

    @Override
    public void onAdClicked(String lineItemId, Feed feed) {
        notifyClicked(lineItemId, feed);
    }

    /**
     * Logs the click when the line item is known, then forwards it. The click is not tracked here.
     */
    private void notifyClicked(String lineItemId, Feed feed) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            LogUtil.d(logTag, "onAdClicked, LineItem: " + lineItem.getLogInfo());
        }

        if (listener != null) {
            listener.onAdClicked(lineItemId);
        } else if (fallbackListener != null) {
            fallbackListener.onAdClicked(lineItemId, feed);
        }
    }

    @Override
    public void onAdClosed(String lineItemId) {
        notifyClosed(lineItemId, null);
    }

    @Override
    public void onAdClosed(String lineItemId, Feed feed) {
        notifyClosed(lineItemId, feed);
    }

    /**
     * Tracks the close with the adapter's request id, then forwards it with the same
     * listener-then-fallback order.
     */
    private void notifyClosed(String lineItemId, Feed feed) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            LogUtil.d(logTag, "onAdClosed, LineItem: " + lineItem.getLogInfo());
            TaurusXAdsTracker.getInstance().trackAdClosed(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            listener.onAdClosed(lineItemId);
        } else if (fallbackListener != null) {
            fallbackListener.onAdClosed(lineItemId, feed);
        }
    }

    @Override
    public void onAdFailedToLoad(String lineItemId, AdError adError) {
        handleLoadFailure(lineItemId, adError, false);
    }

    /**
     * Tracking and failedIds are updated even after a result was sent. Errors are kept and passes
     * scheduled only while loading. A failed bid starts the waterfall only when it was the last
     * pending bid and the handler is still idle. Other failures queue a pass only if the waterfall
     * is already running.
     */
    private void handleLoadFailure(String lineItemId, AdError adError,
                                   boolean isHeaderBiddingHandle) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            adError.setLineItem(lineItem);
            if (!resultNotified) {
                LogUtil.e(logTag, "LineItem FailedToLoad, Error is:\n" + adError);
            }
            TaurusXAdsTracker.getInstance().trackAdFailedToLoad(lineItem, getRequestId(lineItem),
                    adError);
        }
        failedIds.add(lineItemId);

        if (loading) {
            lineItemErrors.add(adError);

            if (isHeaderBiddingHandle) {
                LogUtil.d(logTag, "isHeaderBidding LineItem Failed");
                if (pendingHeaderBiddingIds.isEmpty()) {
                    LogUtil.d(logTag, "mHeaderBiddingLineItemIdList Is Empty");
                    // idle here means the waterfall has not started, because the handler is
                    // resumed only when bidding ends or loadTimeoutTask fires.
                    if (handler.idle) {
                        LogUtil.d(logTag, "All HeaderBidding Finish, Start Normal Waterfall");
                        handler.resume();
                    }
                }
            } else {
                handler.scheduleLoadIfIdle();
            }
        }
    }

    /**
     * Only listener receives reward events, and it must implement RewardEventListener or the cast
     * throws ClassCastException. fallbackListener is never told.
     */
    @Override
    public void onVideoStarted(String lineItemId) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            LogUtil.d(logTag, "onVideoStarted, LineItem: " + lineItem.getLogInfo());
            TaurusXAdsTracker.getInstance().trackVideoStarted(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardEventListener) listener).onVideoStarted(lineItemId);
        }
    }

    /**
     * Same tracking and listener rule as onVideoStarted, for video completion.
     */
    @Override
    public void onVideoCompleted(String lineItemId) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            LogUtil.d(logTag, "onVideoCompleted, LineItem: " + lineItem.getLogInfo());
            TaurusXAdsTracker.getInstance().trackVideoCompleted(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardEventListener) listener).onVideoCompleted(lineItemId);
        }
    }

    /**
     * Forwards the reward item unchanged after tracking the reward.
     */
    @Override
    public void onRewarded(String lineItemId, RewardedVideoAd.RewardItem item) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            LogUtil.d(logTag, "onRewarded, LineItem: " + lineItem.getLogInfo());
            TaurusXAdsTracker.getInstance().trackRewarded(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardEventListener) listener).onRewarded(lineItemId, item);
        }
    }

    /**
     * Tracks the failed reward and forwards it only to the primary listener.
     */
    @Override
    public void onRewardFailed(String lineItemId) {
        LineItem lineItem = findLineItem(lineItemId);
        if (lineItem != null) {
            LogUtil.d(logTag, "onRewardFailed, LineItem: " + lineItem.getLogInfo());
            TaurusXAdsTracker.getInstance().trackRewardFailed(lineItem, getRequestId(lineItem));
        }
        if (listener != null) {
            ((RewardEventListener) listener).onRewardFailed(lineItemId);
        }
    }

    /**
     * Stores the bid price on the line item. Outside shuffle mode it re-sorts without a shuffle,
     * so items that tie keep their current order. When the last pending bid answers while loading,
     * it starts the waterfall or queues a pass. In shuffle mode the id stays pending and the list
     * is left as it is.
     */
    @Override
    public void onHeaderBiddingSuccess(String lineItemId, HeaderBiddingResponse response) {
        float ecpm = (float) response.getECPM();
        LineItem lineItem = findLineItemById(lineItemId);
        lineItem.updateEcpm(ecpm);
        LogUtil.d(logTag, "HeaderBiddingSuccess, eCPM: " + ecpm + ", LineItem: " + lineItem.getName());
        T adapter = adapters.get(lineItemId);
        if (adapter != null) {
            long costTime = adapter.getStatus().getHeaderBiddingDuration();
            LogUtil.d(logTag, "HeaderBidding Success SpentTime is " + costTime / 1000f + "s");
        }
        if (adUnit.getOrder() != LineItemOrder.Order.SHUFFLE) {
            LogUtil.d(logTag, "Not Shuffle Mode, Sort LineItemList");
            Collections.sort(lineItems);
            // Show Sorted LineItemList
            String orderName = adUnit.getOrder().getName();
            LogUtil.d(logTag, "===== " + orderName + ", BidSuccess Sorted LineItem List Is: =====");
            for (LineItem item : lineItems) {
                LogUtil.d(logTag, item.getLogInfo());
            }
            LogUtil.d(logTag, "===== " + orderName + ", BidSuccess Sorted LineItem List End. =====");
            // Removed only in this branch; the resume check below depends on it.
            pendingHeaderBiddingIds.remove(lineItemId);
            if (pendingHeaderBiddingIds.isEmpty() && loading) {
                LogUtil.d(logTag, "All HeaderBidding Finish, Do Normal Waterfall");
                // Resume the waterfall if the handler is idle
                if (handler.idle) {
                    handler.resume();
                } else {
                    // Otherwise reschedule a load pass
                    handler.scheduleLoadIfIdle();
                }
            }
        } else {
            LogUtil.d(logTag, "Shuffle Mode, Don't Sort LineItemList");
        }
    }

    /**
     * The id is removed before handleLoadFailure so that its emptiness check already counts this
     * bid as answered.
     */
    @Override
    public void onHeaderBiddingFailure(String lineItemId, AdError error) {
        pendingHeaderBiddingIds.remove(lineItemId);
        handleLoadFailure(lineItemId, error, true);
    }

    /**
     * Fires after the header-bidding request timeout. The waterfall starts if no bid has answered,
     * for example 3 pending out of 3 started, or if answers came but the handler is still idle. If
     * all bids answered, the handler is already running, so nothing happens.
     */
    private Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                // The timer starts the waterfall unless a callback has already started it.
                if (pendingHeaderBiddingIds.size() == headerBiddingCount || handler.idle) {
                    //We don't have a bid back from bid requests
                    //Since all HB never got a response,
                    //we should start normal waterfall
                    LogUtil.d(logTag, "Header Bidding All Reach TimeOut, Do Normal Waterfall");
                    handler.resume();
                } else {
                    //At least one HB response already came back
                    LogUtil.d(logTag, "Header Bidding Has Finish At Least One, "
                            + "Normal Waterfall Has Started");
                }
            }
        }
    };

    /**
     * Message codes handled by MediatorHandler: RESUME runs a pass, TIME_OUT ends one line item's
     * wait.
     */
    private static final int RESUME = 4096;
    private static final int TIME_OUT = 4097;

    /**
     * Holds the mediator weakly, so queued messages do not keep it alive. Its idle flag gates
     * every message.
     */
    public static class MediatorHandler extends Handler {
        private WeakReference<LineItemMediator> mediatorRef;
        /**
         * Starts idle, so no pass runs until resume() is called.
         */
        private boolean idle = true;

        private MediatorHandler(LineItemMediator lineItemMediator, Looper defaultMainLooper) {
            super(defaultMainLooper);
            mediatorRef = new WeakReference<>(lineItemMediator);
        }

        /**
         * Leaves idle and queues a pass; this is the only way the waterfall starts.
         */
        private void resume() {
            idle = false;
            sendEmptyMessage(RESUME);
        }

        /**
         * Drops queued passes and timeouts. loadTimeoutTask is posted as a Runnable, so callers
         * remove it separately with removeCallbacks.
         */
        private void pause() {
            idle = true;
            removeMessages(RESUME);
            removeMessages(TIME_OUT);
        }

        /**
         * Acts only while the waterfall is running. Removing the queued RESUME before sending a
         * new one keeps at most one pass waiting.
         */
        private void scheduleLoadIfIdle() {
            if (!idle) {
                removeMessages(RESUME);
                sendEmptyMessage(RESUME);
            }
        }

        /**
         * Messages are ignored while idle or once the mediator has been garbage collected.
         */
        @Override
        public void handleMessage(Message msg) {
            if (idle) {
                return;
            }
            LineItemMediator lineItemMediator = mediatorRef.get();
            if (lineItemMediator == null) {
                return;
            }
            switch (msg.what) {
                case RESUME:
                    lineItemMediator.loadNextLineItems();
                    break;
                case TIME_OUT:
                    // The item is marked timed out unless it is ready. The timeout is logged only
                    // if it had not already failed. The pass that follows may end the load through
                    // allFailed.
                    LineItem lineItem = (LineItem) msg.obj;
                    AdAdapter adapter = lineItemMediator.getAdapter(lineItem);
                    // TimeOut && Not Ready
                    if (!adapter.innerIsReady()) {
                        lineItemMediator.timedOutIds.add(lineItem.getId());
                    }
                    if (!lineItemMediator.failedIds.contains(lineItem.getId())) {
                        LogUtil.e(lineItemMediator.logTag, "Load TimeOut, LineItem: "
                                + lineItem.getLogInfo());
                    }
                    lineItemMediator.loadNextLineItems();
                    break;
            }
        }
    }
}
