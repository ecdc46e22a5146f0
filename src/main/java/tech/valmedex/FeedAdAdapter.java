/*
 * Extends the base adapter for feed ads, whose load yields a list of items of the network's type
 * T. Subclasses hand feedAdListener to the network; its per-feed callbacks remove repeats per feed
 * object and forward to the AdEventListener set by setFeedAdListener. Whole-ad callbacks from the
 * inherited listener come in through the notify overrides with a null feed. After each load, the
 * next innerGetFeedList call fetches the list from getFeedList, and later calls return copies of
 * it. innerGetView picks a layout, renders it through the subclass's getView and tracks the first
 * impression to report a call-show.
 */
package tech.valmedex;

import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.feedlist.FeedData;
import com.taurusx.ads.core.api.ad.feedlist.FeedType;
import com.taurusx.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.taurusx.ads.core.api.ad.nativead.layout.InteractiveArea;
import com.taurusx.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.ad.nativeinteraction.InteractionArea;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.FeedAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.internal.impression.ImpressionTracker;
import com.taurusx.ads.core.internal.impression.SimpleImpressionInterface;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedAdAdapter<T> extends BaseAdAdapter {
  private NativeAdLayout nativeLayout;
  private INativeAdLayoutPolicy layoutPolicy;
  private MultiStyleNativeAdLayout multiStyleLayout;
  /**
   * Receives every event with the line item id; when null, events are only logged and tracked.
   */
  private AdEventListener feedCallback;
  private List<Feed<T>> feedList;
  /**
   * Set by every successful load so the next innerGetFeedList call fetches the list again.
   */
  private boolean feedListPending;
  /**
   * The three lists below are created on first use, compared with equals and never cleared, so a
   * feed counts as shown, clicked or closed once for the adapter's lifetime.
   */
  private List<Feed> shownFeeds;
  private List<Feed> clickedFeeds;
  private List<Feed> closedFeeds;
  private FeedAdListener feedAdListener = new FeedAdListener() {
    @Override
    public void onAdLoaded() {
      notifyAdLoaded();
    }

    @Override
    public void onAdShown(Feed feed) {
      trackFeedShown(feed);
    }

    @Override
    public void onAdClicked(Feed feed) {
      trackFeedClicked(feed);
    }

    @Override
    public void onAdClosed(Feed feed) {
      trackFeedClosed(feed);
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
      notifyAdLoadFailed(error);
    }
  };
  /**
   * Requested number of feeds; getCount turns zero or a negative value into 1, e.g. setCount(-3)
   * gives 1.
   */
  private int count = 1;

  protected FeedAdAdapter(Context context, ILineItem lineItem) {
    super(context, lineItem);
  }

  protected FeedAdListener getFeedAdListener() {
    return feedAdListener;
  }

  /**
   * Left empty, so an InnerAdListener is ignored; feed events reach callers only through
   * setFeedAdListener.
   */
  @Override
  public void setAdListener(InnerAdListener listener) {
  }

  public void setFeedAdListener(AdEventListener eventListener) {
    feedCallback = eventListener;
  }

  public int getCount() {
    return count > 0 ? count : 1;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setNativeAdLayout(NativeAdLayout nativeLayout) {
    this.nativeLayout = nativeLayout;
  }

  public void setNativeAdLayout(INativeAdLayoutPolicy layoutPolicy) {
    this.layoutPolicy = layoutPolicy;
  }

  public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleLayout) {
    this.multiStyleLayout = multiStyleLayout;
  }

  @Deprecated
  protected InteractionArea getInteractionArea() {
    return InteractionArea.ALL;
  }

  /**
   * Layout priority: the multi-style layout for this feed type, then the single layout, then the
   * policy. E.g. if the multi-style layout has no entry for VIDEO, the single layout is used. The
   * chosen layout's copy() result is rendered, not the stored layout.
   */
  public View innerGetView(T data) {
    if (data == null)
      return null;

    FeedType feedType = getFeedType(data);
    LogUtil.d(TAG, "FeedType: " + feedType.name());

    NativeAdLayout layout = null;
    if (multiStyleLayout != null) {
      layout = multiStyleLayout.getLayout(feedType, mLineItem);
    }
    if (layout == null) {
      layout = nativeLayout;
    }
    if (layout == null && layoutPolicy != null) {
      layout = layoutPolicy.getNativeAdLayout(mLineItem);
    }

    if (layout == null) {
      LogUtil.d(TAG, "getView() Return Null, Please setNativeAdLayout() Or use getAdView(NativeAdLayout)");
      return null;
    }
    return renderFeedView(data, feedType, layout.copy());
  }

  /**
   * The caller's layout is rendered directly, without copy().
   */
  public View innerGetView(T data, NativeAdLayout layout) {
    if (data != null && layout != null) {
      return renderFeedView(data, getFeedType(data), layout);
    }
    return null;
  }

  private View renderFeedView(final T data, FeedType feedType, NativeAdLayout layout) {
    LogUtil.d(TAG, "FeedType: " + feedType.name());
    // Inflated before getView so the subclass can bind into the inflated views; an unset
    // interactive area defaults to all.
    layout.inflate(mContext);
    if (layout.getInteractiveArea() == null) {
      layout.setInteractiveArea(InteractiveArea.All());
    }
    View view = getView(data, feedType, layout);

    final ImpressionTracker impressionTracker = new ImpressionTracker(mContext);
    impressionTracker.setIsInnerAdapter(true);
    impressionTracker.track(view, new SimpleImpressionInterface() {
      @Override
      public void recordImpression(View view) {
        // The tracker destroys itself on its first impression, so each rendered view reports at
        // most one call-show, with the start time keyed by the data object.
        impressionTracker.destroy();
        getStatus().recordStartTime((Object) data);
        TaurusXAdsTracker.getInstance().trackAdCallShow(mLineItem, getLineItemRequestId(), innerGetFeedData(data));
      }
    });
    return view;
  }

  /**
   * If getFeedData fails, an empty FeedData is returned so click and show tracking still proceed.
   */
  public FeedData innerGetFeedData(T feed) {
    try {
      return getFeedData(feed);
    } catch (Exception | Error e) {
      e.printStackTrace();
      return new FeedData();
    }
  }

  protected FeedData getFeedData(T feed) {
    return new FeedData();
  }

  protected abstract View getView(T feed, FeedType feedType, NativeAdLayout layout);

  /**
   * Marks the ad consumed on every call. The returned list is a new ArrayList, so callers can
   * change it without touching the stored list; it is empty when no list was fetched.
   */
  public List<Feed<T>> innerGetFeedList() {
    setConsumed();

    if (feedListPending) {
      feedListPending = false;
      feedList = getFeedList();
    }

    if (feedList != null) {
      return new ArrayList<>(feedList);
    } else {
      return new ArrayList<>();
    }
  }

  public abstract List<Feed<T>> getFeedList();

  public FeedType getFeedType(T feed) {
    return FeedType.LARGE_IMAGE;
  }

  @Override
  protected void notifyAdLoaded() {
    super.notifyAdLoaded();
    // Marks the feed list as pending before the callback, so a listener that asks for feeds gets
    // the newly fetched list.
    feedListPending = true;
    LogUtil.d(TAG, "# ad loaded");
    getStatus().finishLoading();
    logLoadSpentTime();
    if (feedCallback != null) {
      feedCallback.onAdLoaded(mLineItem.getId());
    }
  }

  @Override
  protected void notifyAdShown() {
    super.notifyAdShown();
    // A whole-ad show has no feed, so it skips the repeat check and records the end time under a
    // null key.
    trackFeedShown(null);
  }

  private void trackFeedShown(Feed feed) {
    boolean shouldCallback = true;
    if (feed == null) {
      LogUtil.d(TAG, "# ad shown");
      getStatus().recordEndTime((Object) null);
    } else {
      if (shownFeeds == null) {
        shownFeeds = new ArrayList<>();
      }
      if (!shownFeeds.contains(feed)) {
        LogUtil.d(TAG, "# ad shown");
        getStatus().recordEndTime(feed.getOriginData());
        shownFeeds.add(feed);
      } else {
        // A repeated show of the same feed sends no callback, unlike repeated clicks and closes,
        // which still call back.
        shouldCallback = false;
        LogUtil.d(TAG, "# ad shown again");
      }
    }
    if (shouldCallback && feedCallback != null) {
      feedCallback.onAdShown(mLineItem.getId(), feed);
    }
  }

  @Override
  protected void notifyAdClicked() {
    super.notifyAdClicked();
    trackFeedClicked(null);
  }

  private void trackFeedClicked(Feed feed) {
    if (feed == null) {
      LogUtil.d(TAG, "# ad clicked");
      // A whole-ad click is tracked with getFeedData(null) and is not checked for repeats.
      TaurusXAdsTracker.getInstance().trackAdClicked(mLineItem, getLineItemRequestId(), innerGetFeedData(null));
    } else {
      if (clickedFeeds == null) {
        clickedFeeds = new ArrayList<>();
      }
      if (!clickedFeeds.contains(feed)) {
        LogUtil.d(TAG, "# ad clicked");
        clickedFeeds.add(feed);
        try {
          // The feed's origin data is cast to T unchecked; any failure is caught so the callback
          // below still fires.
          TaurusXAdsTracker.getInstance().trackAdClicked(mLineItem, getLineItemRequestId(), innerGetFeedData((T) feed.getOriginData()));
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
      } else {
        LogUtil.d(TAG, "# ad clicked again");
      }
    }
    // Fires on every click, including repeats; only the tracking is limited to once per feed.
    if (feedCallback != null) {
      feedCallback.onAdClicked(mLineItem.getId(), feed);
    }
  }

  @Override
  protected void notifyAdClosed() {
    super.notifyAdClosed();
    trackFeedClosed(null);
  }

  private void trackFeedClosed(Feed feed) {
    if (feed == null) {
      LogUtil.d(TAG, "# ad closed");
    } else {
      if (closedFeeds == null) {
        closedFeeds = new ArrayList<>();
      }
      if (!closedFeeds.contains(feed)) {
        LogUtil.d(TAG, "# ad closed");
        closedFeeds.add(feed);
      } else {
        LogUtil.d(TAG, "# ad closed again");
      }
    }
    // Fires on every close, including repeats of the same feed.
    if (feedCallback != null) {
      feedCallback.onAdClosed(mLineItem.getId(), feed);
    }
  }

  @Override
  protected void notifyAdLoadFailed(AdError error) {
    // The base call runs first, so the timeout is cancelled and the error is filled in before the
    // callback sees it; handler timeouts arrive here too.
    super.notifyAdLoadFailed(error);
    if (feedCallback != null) {
      feedCallback.onAdFailedToLoad(mLineItem.getId(), error);
    }
  }
}
