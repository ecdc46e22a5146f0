/*
 * Wraps a network-specific ad implementation with the shared load and header-bidding bookkeeping.
 * The constructor builds an AdStatus for the line item and creates listener objects that
 * subclasses hand to the network SDK; their callbacks feed into the notify methods.
 * innerHeaderBidding and innerLoadAd check eligibility, record the start in the status, then post
 * the subclass's headerBidding or loadAd to a main-thread handler along with a delayed timeout
 * message. Success or failure callbacks remove that message, and if it fires first the handler
 * reports a timeout failure. Win, loss and show notices for a bid response are each sent at most
 * once.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taurusx.ads.core.api.ad.config.AdConfig;
import com.taurusx.ads.core.api.ad.lifecycle.LifecycleListener;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;
import com.taurusx.ads.core.api.listener.HeaderBiddingListener;
import com.taurusx.ads.core.api.listener.HeaderBiddingResponse;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.internal.bid.BidLossNotice;
import com.taurusx.ads.core.internal.bid.BidWinNotice;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class BaseAdAdapter extends AdAdapter {
  /**
   * Built from the runtime class, so each subclass logs under its own name; field initialisers run
   * before the constructor body, so an overriding setTag can replace it.
   */
  public String TAG = getClass().getSimpleName();

  protected Context mContext;
  public LineItem mLineItem;
  private LifecycleListener mLifecycleListener;
  private Handler mUIHandler;
  private AdStatus mStatus;
  private String mLineItemRequestId;
  private NetworkConfigs mNetworkConfigs;
  private AdConfig mAdConfig;
  private HeaderBiddingListener mHeaderBiddingListener;
  public boolean mIsDestroyed;
  protected InnerAdListener mInnerAdListener;
  private InnerHeaderBiddingListener mInnerHeaderBiddingListener;

  private HeaderBiddingResponse mBidResponse;
  private boolean mHasNotifyBidResult;
  private boolean mHasNotifyBidShow;

  /**
   * lineItem must be a LineItem or the cast throws. getMediationVersion runs here, before any
   * subclass fields are initialised, so an override must not depend on them.
   */
  protected BaseAdAdapter(Context context, ILineItem lineItem) {
    setTag();
    mContext = context;
    mLineItem = (LineItem) lineItem;
    mLineItem.setMediationVersion(getMediationVersion());
    LogUtil.d(TAG, "LineItem is: " + mLineItem.getLogInfo());
    mStatus = new AdStatus(mLineItem);
    mStatus.setErrorInterval(mLineItem.getErrorInterval());
    // The status tag is the ad unit id and name joined by an underscore, e.g. id 12 and name feed
    // give "12_feed".
    mStatus.setTag(mLineItem.getAdUnit().getId().concat("_").concat(mLineItem.getAdUnit().getName()));

    // Posts to the main looper and holds this adapter only weakly.
    mUIHandler = new TimeoutHandler(this);

    mHeaderBiddingListener = new HeaderBiddingListener() {
      @Override
      public void onBidSuccess(HeaderBiddingResponse response) {
        notifyHeaderBiddingSuccess(response);
      }

      @Override
      public void onBidFailed(AdError error) {
        notifyHeaderBiddingFailed(error);
      }
    };

    mAdListener = new AdListener() {
      @Override
      public void onAdLoaded() {
        notifyAdLoaded();
      }

      @Override
      public void onAdShown() {
        notifyAdShown();
      }

      @Override
      public void onAdClicked() {
        notifyAdClicked();
      }

      @Override
      public void onAdClosed() {
        notifyAdClosed();
      }

      @Override
      public void onAdFailedToLoad(AdError error) {
        notifyAdLoadFailed(error);
      }
    };
  }

  protected void setTag() {

  }

  /**
   * A fresh lowercase random UUID per header-bidding round, or per load when the line item does
   * not bid.
   */
  protected void generateLineItemRequestId() {
    mLineItemRequestId = UUID.randomUUID().toString().toLowerCase();
    LogUtil.d(TAG, "LineItem RequestId is: " + mLineItemRequestId);
  }

  /**
   * Cancels the bid timeout, stores the response and resets both once-only flags so this response
   * gets its own win/loss and show notices. In SHUFFLE order the ad is loaded right away instead
   * of waiting for a caller.
   */
  private void notifyHeaderBiddingSuccess(HeaderBiddingResponse response) {
    mUIHandler.removeMessages(MSG_SET_HEADER_BIDDING_FAILED);
    mBidResponse = response;
    mHasNotifyBidResult = false;
    mHasNotifyBidShow = false;
    LogUtil.d(TAG, "HeaderBidding Success: " + response);
    getStatus().finishHeaderBidding();
    if (mInnerHeaderBiddingListener != null) {
      mInnerHeaderBiddingListener.onHeaderBiddingSuccess(mLineItem.getId(), response);
    }
    long spentTime = getStatus().getHeaderBiddingDuration();
    LogUtil.d(TAG, "HeaderBidding Success SpentTime is " + spentTime + "ms");

    if (mLineItem.getAdUnit().getOrder() == LineItemOrder.Order.SHUFFLE) {
      innerLoadAd();
    }
  }

  /**
   * Reached from the network callback or from the handler's timeout message. Removing the message
   * keeps a network failure from later being reported again as a timeout.
   */
  private void notifyHeaderBiddingFailed(AdError error) {
    mUIHandler.removeMessages(MSG_SET_HEADER_BIDDING_FAILED);
    getStatus().onHeaderBiddingFailed(error);
    error.setLineItem(mLineItem);
    error.setLineItemFailedSpentTime(getStatus().getHeaderBiddingFailDuration());
    LogUtil.e(TAG, "HeaderBidding Failed, Error is:\n" + error);

    if (mInnerHeaderBiddingListener != null) {
      mInnerHeaderBiddingListener.onHeaderBiddingFailure(mLineItem.getId(), error);
    }
  }

  AdListener mAdListener;
  protected AdListener getListener() {
    return mAdListener;
  }

  @Override
  public ILineItem getLineItem() {
    return mLineItem;
  }

  @Override
  public String getLineItemRequestId() {
    return mLineItemRequestId;
  }

  @Override
  public AdStatus getStatus() {
    return mStatus;
  }

  protected HeaderBiddingListener getHeaderBiddingListener() {
    return mHeaderBiddingListener;
  }

  /**
   * In seconds; it is multiplied by 1000 when the timeout is scheduled, so the default is 30000
   * ms. Subclasses may override it.
   */
  protected int getMaxLoadTime() {
    return 30;
  }

  /**
   * In seconds, giving a default bid timeout of 10000 ms.
   */
  protected int getMaxHeaderBiddingTime() {
    return 10;
  }

  @Override
  public void setAdListener(InnerAdListener listener) {
    mInnerAdListener = listener;
  }

  @Override
  public void setHeaderBiddingListener(InnerHeaderBiddingListener listener) {
    mInnerHeaderBiddingListener = listener;
  }

  /**
   * Returns true when a bid was scheduled and false when the adapter is not eligible. The request
   * id is generated synchronously, so it already exists when headerBidding runs.
   */
  @Override
  public boolean innerHeaderBidding() {
    if (canHeaderBidding()) {
      mBidResponse = null;
      LogUtil.d(TAG, "can HeaderBidding");
      notifyHeaderBidding();
      generateLineItemRequestId();
      mUIHandler.post(new Runnable() {
        @Override
        public void run() {
          try {
            // The timeout is queued before headerBidding, so a callback that arrives synchronously
            // can still cancel it with removeMessages.
            mUIHandler.sendEmptyMessageDelayed(MSG_SET_HEADER_BIDDING_FAILED,
                getMaxHeaderBiddingTime() * 1000);
            headerBidding();
          } catch (Exception | Error e) {
            e.printStackTrace();
          }
        }
      });
      return true;
    }
    return false;
  }

  private void notifyHeaderBidding() {
    LogUtil.d(TAG, "HeaderBidding...");
    getStatus().startHeaderBidding();
  }

  @Override
  public boolean innerCanHeaderBidding() {
    return canHeaderBidding();
  }

  /**
   * Bidding is allowed only when no loaded ad is ready, no valid bid result is held, and the
   * status permits it.
   */
  protected boolean canHeaderBidding() {
    return !innerIsReady()
           && !innerIsHeaderBiddingReady()
           && getStatus().canHeaderBidding();
  }

  protected void headerBidding() {

  }

  @Override
  public boolean innerIsHeaderBiddingReady() {
    boolean isReady;
    try {
      isReady = isHeaderBiddingReady();
    } catch (Exception | Error e) {
      // A subclass that throws counts as ready, so the result then rests on the status check
      // alone.
      isReady = true;
    }
    return getStatus().isHeaderBiddingReadyValid()
           && isReady;
  }

  protected boolean isHeaderBiddingReady() {
    return true;
  }

  @Override
  public void innerNotifyHeaderBiddingWin(BidWinNotice notice) {
    // Skipped for line items that do not bid, before any response is stored, or once a win or loss
    // has been sent for this response.
    if (!mLineItem.isHeaderBidding()
        || mBidResponse == null
        || mHasNotifyBidResult) {
      return;
    }

    // Set before the subclass call, so a subclass that throws is not called again for the same
    // response.
    mHasNotifyBidResult = true;
    // Rebuilt around the stored response, keeping only the caller's win type and beat price.
    notice = BidWinNotice.Builder(notice.getWinType())
        .setBidResponse(mBidResponse)
        .setBeatPrice(notice.getBeatPrice())
        .build();
    LogUtil.d(TAG, "NotifyHeaderBiddingWin: " + notice);
    try {
      notifyHeaderBiddingWin(notice);
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
  }

  @Override
  public void innerNotifyHeaderBiddingLoss(BidLossNotice notice) {
    if (!mLineItem.isHeaderBidding()
        || mBidResponse == null
        || mHasNotifyBidResult) {
      return;
    }

    mHasNotifyBidResult = true;
    // Rebuilt around the stored response, keeping the caller's loss type and winner price.
    BidLossNotice lossNotice = BidLossNotice.Builder(notice.getLossType())
        .setBidResponse(mBidResponse)
        .setWinnerPrice(notice.getWinnerPrice())
        .build();
    LogUtil.d(TAG, "NotifyHeaderBiddingLoss: " + notice);
    getStatus().markBidLoss();
    try {
      notifyHeaderBiddingLoss(lossNotice);
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
  }

  protected void notifyHeaderBiddingWin(BidWinNotice notice) {

  }

  protected void notifyHeaderBiddingLoss(BidLossNotice notice) {

  }

  private void notifyAdLoading() {
    LogUtil.d(TAG, "# ad loading");
    getStatus().startLoading();
  }

  /**
   * Returns true when loadAd was scheduled on the main thread and false when canLoad refuses.
   */
  @Override
  public boolean innerLoadAd() {
    if (canLoad()) {
      LogUtil.d(TAG, mLineItem.isHeaderBidding() ? "# loadAd From HeaderBidding" : "# loadAd");
      notifyAdLoading();
      if (!mLineItem.isHeaderBidding()) {
        // HeaderBidding 会提前生成 RequestId
        generateLineItemRequestId();
      }
      mUIHandler.post(new Runnable() {
        @Override
        public void run() {
          try {
            // The lifecycle listener is fetched once and reused; it is registered again on each
            // load.
            if (mLifecycleListener == null) {
              mLifecycleListener = getLifecycleListener();
            }
            if (mLifecycleListener != null) {
              ActivityLifecycleTracker.getInstance().registerLifecycleListener(mLifecycleListener);
            }
          } catch (Exception | Error e) {
            e.printStackTrace();
          }

          try {
            // Queued before loadAd so a synchronous success or failure can cancel it.
            mUIHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, getMaxLoadTime() * 1000);
            // Runs on every load, including for line items that do not bid; only the log line
            // depends on bidding.
            setHeaderBiddingConsumed();
            if (mLineItem.isHeaderBidding()) {
              LogUtil.d(TAG, "setHeaderBiddingConsumed");
            }
            loadAd();
          } catch (Exception | Error e) {
            e.printStackTrace();
          }
        }
      });
      return true;
    }
    return false;
  }

  private void setHeaderBiddingConsumed() {
    // Consumption is recorded through the same status call that records a lost bid.
    getStatus().markBidLoss();
  }

  protected abstract void loadAd();

  @Override
  public boolean innerCanLoad() {
    return canLoad();
  }

  /**
   * A bidding line item also needs a valid bid result before it loads; both kinds need no ready ad
   * and a status that permits loading.
   */
  protected boolean canLoad() {
    return mLineItem.isHeaderBidding() ?
           innerIsHeaderBiddingReady()
           && !innerIsReady()
           && getStatus().canLoad()
           :
           !innerIsReady()
           && getStatus().canLoad();
  }

  @Override
  public boolean innerIsReady() {
    boolean isReady;
    try {
      isReady = isReady();
    } catch (Exception | Error e) {
      // A subclass that throws counts as ready, so readiness then rests on the status alone.
      isReady = true;
    }
    return getStatus().isLoadedAndValid()
           && isReady;
  }

  protected boolean isReady() {
    return true;
  }

  protected void logLoadSpentTime() {
    // Milliseconds to seconds, e.g. 2350 ms logs as 2.35s.
    float spentSeconds = getStatus().getLoadDuration() / 1000.0f;
    LogUtil.d(TAG, "Load Success SpentTime is " + spentSeconds + "s");
  }

  @Override
  public String getMediationVersion() {
    return "";
  }

  /**
   * Only cancels the load timeout; overriding subclasses must call super to keep that.
   */
  protected void notifyAdLoaded() {
    mUIHandler.removeMessages(MSG_TIMEOUT);
  }

  protected void notifyAdShown() {
    notifyHeaderBiddingWinShow();
  }

  private void notifyHeaderBiddingWinShow() {
    // The SHOW win notice goes out once per bid response, since the flag is reset only by a new
    // bid success.
    if (mLineItem.isHeaderBidding() && !mHasNotifyBidShow) {
      mHasNotifyBidShow = true;
      BidWinNotice notice = BidWinNotice.Builder(BidWinNotice.WinType.SHOW)
          .setBidResponse(mBidResponse)
          .build();
      LogUtil.d(TAG, "NotifyHeaderBiddingWin: " + notice);
      try {
        notifyHeaderBiddingWin(notice);
      } catch (Exception | Error e) {
        e.printStackTrace();
      }
    }
  }

  protected void notifyAdClicked() {

  }

  protected void notifyAdClosed() {

  }

  /**
   * Cancels the load timeout, records the error in the status, then attaches the line item and the
   * time spent since the status started loading.
   */
  protected void notifyAdLoadFailed(AdError error) {
    mUIHandler.removeMessages(MSG_TIMEOUT);
    getStatus().onAdError(error);
    error.setLineItem(mLineItem);
    error.setLineItemFailedSpentTime(getStatus().getLastErrorDuration());
    LogUtil.e(TAG, "Load Failed, Error is:\n" + error);
  }

  public void setCallShow() {
    LogUtil.d(TAG, "# setCallShow");
    getStatus().markShowStart();
  }

  protected void setShow() {
    LogUtil.d(TAG, "# setShow");
    getStatus().markShowEnd();
  }

  protected void setConsumed() {
    LogUtil.d(TAG, "# setConsumed");
    // Resets the status state and marks the line item consumed.
    getStatus().setState(0);
    mLineItem.markConsumed();
  }

  @Override
  public void innerDestroy() {
    LogUtil.d(TAG, "# destroy");
    // Unregistered at once, while destroy itself is posted to the main thread; mIsDestroyed is set
    // before destroy has run.
    ActivityLifecycleTracker.getInstance().unregisterLifecycleListener(mLifecycleListener);
    mUIHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          destroy();
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
      }
    });
    mIsDestroyed = true;
  }

  protected LifecycleListener getLifecycleListener() {
    return null;
  }

  protected abstract void destroy();

  public int getNetworkId() {
    return mLineItem.getNetwork().getNetworkId();
  }

  public void setNetworkConfigs(NetworkConfigs configs) {
    mNetworkConfigs = configs;
  }

  protected NetworkConfigs getNetworkConfigs() {
    return mNetworkConfigs;
  }

  protected <C> C getNetworkConfig(Class<C> networkConfigClazz) {
    // Returns null when no configs were set.
    return mNetworkConfigs != null ?  mNetworkConfigs.getNetworkConfig(networkConfigClazz) : null;
  }

  protected <C> C getNetworkConfigOrGlobal(Class<C> networkConfigClazz) {
    // Without per-adapter configs the global network config is looked up directly.
    return mNetworkConfigs != null
        ?  mNetworkConfigs.getNetworkConfigOrGlobal(networkConfigClazz)
        : NetworkConfigs.getGlobalNetworkConfig(networkConfigClazz);
  }

  public void setAdConfig(AdConfig adConfig) {
    mAdConfig = adConfig;
  }

  public AdConfig getAdConfig() {
    return mAdConfig;
  }

  @Override
  public int compareTo(AdAdapter another) {
    // Orders adapters by their line items; the other adapter's line item must also be a LineItem.
    return mLineItem.compareTo((LineItem) another.getLineItem());
  }

  /**
   * Message codes for the load timeout and the bid timeout; each is removed only by its own
   * removeMessages call.
   */
  private static final int MSG_TIMEOUT = 4098;
  private static final int MSG_SET_HEADER_BIDDING_FAILED = 4099;

  /**
   * Static and holding the adapter weakly, so queued delayed messages do not keep a dropped
   * adapter alive; if it has been collected the message is ignored.
   */
  public static class TimeoutHandler extends Handler {
    private WeakReference<BaseAdAdapter> adapterRef;

    TimeoutHandler(BaseAdAdapter baseAdAdapter) {
      super(Looper.getMainLooper());
      adapterRef = new WeakReference<>(baseAdAdapter);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      BaseAdAdapter adapter = adapterRef.get();
      if (adapter == null)
        return;
      switch (msg.what) {
        case MSG_TIMEOUT:
          // Goes through the overridable notifyAdLoadFailed, so subclass listeners receive a
          // timeout the same way as a network failure.
          adapter.notifyAdLoadFailed(AdError.TIMEOUT().appendError(
              "TimeOut After MaxLoadTime: " + adapter.getMaxLoadTime() + "s"));
          break;

        case MSG_SET_HEADER_BIDDING_FAILED:
          adapter.notifyHeaderBiddingFailed(AdError.TIMEOUT().appendError(
              "TimeOut After MaxHeaderBiddingTime: " + adapter.getMaxHeaderBiddingTime() + "s"));
          break;

        default:
          break;
      }
    }
  }
}
