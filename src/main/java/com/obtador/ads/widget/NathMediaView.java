/*
 * Plays a video ad inside a FrameLayout and reports its playback and click events. Callers set
 * options through the setters, then call bind, which inflates the layout, parses the bid into
 * AdData, wires the mute, replay, end-cover, bottom-card and video touch handlers, and then hands
 * the cached video URI to the video view. After the player is prepared, a 500 ms timer posts to
 * the main thread to update the progress bar, the delay window that swallows early taps, and the
 * quartile trackers. Completion fires the reward callbacks and shows the end cover or the replay
 * button. Flags such as clickReported, started and rewarded are shared by all these handlers, so
 * each of those reports goes out at most once per view, and detaching cancels the timer.
 */
package com.obtador.ads.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obtador.ads.NathRewardedVideoAdListener;
import com.obtador.ads.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import tech.valmedex.AdActionReporter;
import tech.valmedex.AdBrand;
import tech.valmedex.AdCacheManager;
import tech.valmedex.AdData;
import tech.valmedex.AdDataParser;
import tech.valmedex.AdRequest2;
import tech.valmedex.AdSubject;
import tech.valmedex.ClickHandler;
import tech.valmedex.EventReporter;
import tech.valmedex.ImageLoader;
import tech.valmedex.DebugLog;
import tech.valmedex.TrackerHelper;

public class NathMediaView extends FrameLayout {
    /**
     * Kept from the constructor and used for inflation in bind and for every tracker and event
     * report.
     */
    private Context context;
    /**
     * Assigned only in bind, so play() may be called only after bind has run.
     */
    private CustomViedoView videoView;
    private ProgressBar progressBar;
    private ImageView muteButton;
    private ImageView pauseButton;
    private ImageView loadingView;
    private ImageView endCoverImage;
    private LinearLayout endCoverContainer;
    private BottomCardView bottomCardView;
    private EndCoverView endCoverView;
    private LinearLayout bottomView;
    /**
     * Filled by the background thread started in bind; completion shows it only if that load has
     * already finished.
     */
    private Bitmap endCoverBitmap;
    /**
     * Null until the first onPrepared, which is why setMute and getDuration check it before use.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Remembered so that onPrepared can apply, through setMute(muted), a choice made before any
     * player existed.
     */
    private boolean muted = false;
    /**
     * When set, the seek-complete listener does not start playback; play() clears it.
     */
    private boolean paused;
    /**
     * Set by onCompletion and cleared by play(). While it is true, timer ticks do nothing, and a
     * new onPrepared jumps to the end instead of playing.
     */
    private boolean completed;
    private boolean hideEndCover;
    /**
     * Together with the next two flags, this makes each quartile tracker list go out at most once,
     * however many timer ticks fall past its threshold.
     */
    private boolean thirdQuartileReported;
    private boolean midPointReported;
    private boolean firstQuartileReported;
    /**
     * Shared by all four click handlers, so the click trackers and event 360 go out once per view,
     * whichever surface is tapped first.
     */
    private boolean clickReported;
    private boolean reportClickTrack = true;
    private boolean handleClick = true;
    private boolean reportOnClose = false;
    private boolean showVolume = true;
    private boolean replay = false;
    private boolean showReplay = true;
    private boolean showBottomView = false;

    /**
     * Guards the one-time start work in onPrepared, because onPrepared runs again each time the
     * video is re-prepared after a replay.
     */
    private boolean started;
    /**
     * Ensures the completion report and the reward callbacks run once, even when the video
     * completes again after a replay.
     */
    private boolean rewarded;
    /**
     * May be left null; every callback site checks it before calling.
     */
    public NathRewardedVideoAdListener listener;
    private PlayListener playListener;
    private Timer progressTimer;
    private TimerTask progressTask;
    private RotateAnimation loadingAnimation;
    /**
     * If positive when the player is prepared, onPrepared seeks there instead of playing and then
     * sets it to -1, so the seek is made only once.
     */
    private int seekPosition;

    /**
     * Parsed from the bid in bind. The click handlers, the timer and the completion listener all
     * read its tracker lists and adType.
     */
    private AdData adData;
    /**
     * Each NathMediaView keeps its own bid. Binding or calling setBidResponse on one view changes
     * only what getBid and the click handlers of that view see.
     */
    AdRequest2 bidResponse;

    /**
     * Set to true for every bind whose adType is not 2, even when the card is then hidden for lack
     * of text. At completion it makes the card container win over the cover bitmap.
     */
    private boolean endCoverShown;
    /**
     * In milliseconds. With 0 the delay window never opens; with -1 it stays open for the whole
     * playback, whatever pendingClick holds.
     */
    int delayTime = 0;
    // A tap inside the delay window is swallowed and sets pendingClick, which ends the window for later taps
    boolean pendingClick;
    /**
     * Recomputed on the main thread at every timer tick, so it changes only once per 500 ms.
     */
    boolean inDelayWindow;

    public interface PlayListener {

    }

    public void setBidResponse(AdRequest2 bidResponse) {
        this.bidResponse = bidResponse;
    }

    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
    }

    public void setShowReplay(boolean showReplay) {
        this.showReplay = showReplay;
    }

    public void setShowBottomView(boolean showBottomView) {
        this.showBottomView = showBottomView;
    }

    public void setReportCloseListener(boolean reportOnClose){
        this.reportOnClose = reportOnClose;
    }

    /**
     * Returns the length in milliseconds from the prepared player, or -1 when no player exists yet
     * or the call throws.
     */
    public int getDuration(){
        try {
            if(mediaPlayer != null){
                return mediaPlayer.getDuration();
            }
        }catch (Exception e){}
        return -1;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Passes null attributes and style 0. The view has no children until bind inflates the layout.
     */
    public NathMediaView(Context context) {
        this(context, null, 0);
    }

    public NathMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public AdRequest2 getBid() {
        return bidResponse;
    }

    /**
     * After completion, play() clears completed and calls resume(), which reopens the video. The
     * new onPrepared then skips the start work, because started is already true, and reaches
     * play() again, which now takes the start branch.
     */
    public final void play() {
        if (completed) {
            completed = false;
            videoView.resume();
        } else {
            videoView.start();
            paused = false;
        }
    }

    /**
     * Volume is either 0 or 1 on both channels. Without a player only the flag is stored, and
     * onPrepared applies it later. The button is marked selected while sound is on.
     */
    public void setMute(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            try {
                if (muted) {
                    mediaPlayer.setVolume(0, 0);
                    if(showVolume) {
                        muteButton.setSelected(false);
                    }
                } else {
                    mediaPlayer.setVolume(1, 1);
                    if(showVolume) {
                        muteButton.setSelected(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The layout is inflated with this view as its root, so it is attached as children here.
     * Options read in this method, such as showVolume and showBottomView, must be set before
     * calling it.
     */
    public final void bind(AdRequest2 bid){
        LayoutInflater.from(context).inflate(R.layout.layout_nath_ads_mediaview, this);
        bidResponse = bid;
        adData = AdDataParser.parse(context, bidResponse);
        muteButton = (ImageView)findViewById(R.id.media_view_mute);
        if(!showVolume){
            muteButton.setVisibility(GONE);
        }else{
            muteButton.setVisibility(VISIBLE);
            muteButton.setSelected(muted);
            // Acts only on ACTION_UP once a player exists. A selected button means sound is on, so
            // a tap mutes, and setMute then flips the selection.
            muteButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && mediaPlayer != null) {
                        try {
                            if (muteButton.isSelected()) {
                                setMute(true);
                            } else {
                                setMute(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning true consumes every touch event on the button, including the ones
                    // that are ignored.
                    return true;
                }
            });
        }


        pauseButton = (ImageView)findViewById(R.id.media_view_pause);
        // Reacts to every touch action, not only ACTION_UP. It hides itself and restarts playback
        // through play(), which resumes after completion.
        pauseButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pauseButton.setVisibility(GONE);
                if (mediaPlayer != null) {
                    play();
                }
                return true;
            }
        });

        endCoverImage = (ImageView)findViewById(R.id.media_end_cover);
        // Click handling order: taps inside the delay window are swallowed, then the trackers are
        // sent once, then the listener is told. Last, adType 2 opens the landing page (or the app
        // when landingUrl is empty), adType 1 goes to ClickHandler, and any other type does not
        // navigate.
        endCoverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(handleClick){
                    if(inDelayWindow){
                        pendingClick = true;
                        return;
                    }
                    if (reportClickTrack && !clickReported) {
                        // Merges the bid's click URLs with the parsed click trackers into one
                        // list, so they go out in a single send call.
                        ArrayList<String> urls = new ArrayList<>();
                        if(bidResponse != null){
                            urls.addAll(bidResponse.clickUrls);
                        }
                        urls.addAll(adData.clickTrackUrls);
                        TrackerHelper.sendTrackUrls(context, urls);
                        EventReporter.reportEvent(context, 360, null, bidResponse);
                        clickReported = true;
                    }
                    if(listener != null){
                        listener.onAdClicked();
                    }
                    if(adData.adType == 2){
                        if (!TextUtils.isEmpty(bidResponse.landingUrl)) {
                            AdActionReporter.openLandingPage(context, bidResponse);
                        } else {
                            AdActionReporter.openAppOrLanding(context, bidResponse);
                        }
                    }else if(adData.adType == 1){
                        ClickHandler.handleClick(context, bidResponse);
                    }
                }

            }
        });

        endCoverContainer = (LinearLayout)findViewById(R.id.end_cover_view);
        // Ads of type 2 never get the text end card; for every other type the card is built from
        // the bid's text fields.
        if(adData.adType == 2){
            endCoverContainer.setVisibility(GONE);

        }else{
            endCoverShown = true;
            String title = "";
            String subDesc = "";
            String subject = "";
            String brandName = "";
            String brandDesc = "";
            String appDesc = "";
            int clickType ;
            AdBrand adBrand = bid.brand;
            AdSubject adSubject = bid.subject;

            // TextUtils.isEmpty is true for both null and "", so each field below reaches
            // EndCoverView.bind as a non-null string.
            if (TextUtils.isEmpty(bid.title)) {
                title = "";
            } else {
                title = bid.title;
            }
            if (TextUtils.isEmpty(bid.description)) {
                subDesc = "";
            } else {
                subDesc = bid.description;
            }
            clickType = bid.clickType;
            if(adBrand != null){
                if (TextUtils.isEmpty(adBrand.name)) {
                    brandName = "";
                } else {
                    brandName = adBrand.name;
                }
                if (TextUtils.isEmpty(adBrand.description)) {
                    brandDesc = "";
                } else {
                    brandDesc = adBrand.description;
                }
            }
            if(adSubject != null){
                if (TextUtils.isEmpty(adSubject.name)) {
                    subject = "";
                } else {
                    subject = adSubject.name;
                }
                if (TextUtils.isEmpty(adSubject.description)) {
                    appDesc = "";
                } else {
                    appDesc = adSubject.description;
                }
            }


            // The card is built only if the title, the subject name or the subject description is
            // non-empty. Brand fields and the description alone do not count, so a bid with only a
            // brand name gets no card.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subject) && TextUtils.isEmpty(appDesc)) {
                endCoverContainer.setVisibility(GONE);
            } else {
                endCoverView = new EndCoverView(getContext());
                endCoverView.bind(title, subject, appDesc, brandName, brandDesc, subDesc, clickType);
                endCoverContainer.addView(endCoverView);
                endCoverContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(handleClick){
                            if(inDelayWindow){
                                pendingClick = true;
                                return;
                            }
                            if (reportClickTrack && !clickReported) {
                                ArrayList<String> urls = new ArrayList<>();
                                if(bidResponse != null){
                                    urls.addAll(bidResponse.clickUrls);
                                }
                                urls.addAll(adData.clickTrackUrls);
                                TrackerHelper.sendTrackUrls(context, urls);
                                EventReporter.reportEvent(context, 360, null, bidResponse);
                                clickReported = true;
                            }
                            if(listener != null){
                                listener.onAdClicked();
                            }
                            if(adData.adType == 2){
                                if (!TextUtils.isEmpty(bidResponse.landingUrl)) {
                                    AdActionReporter.openLandingPage(context, bidResponse);
                                } else {
                                    AdActionReporter.openAppOrLanding(context, bidResponse);
                                }
                            }else if(adData.adType == 1){
                                ClickHandler.handleClick(context, bidResponse);
                            }
                        }

                    }
                });
            }
        }

        // The cover image is fetched on a separate thread that nothing waits for. If completion
        // comes before the fetch ends, the bitmap is still null and no image is shown.
        if(adData != null){
            final String cacheUrl = adData.coverUrl;
            if(!TextUtils.isEmpty(cacheUrl)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        endCoverBitmap = ImageLoader.loadBitmap(cacheUrl);
                    }
                }).start();
            }
        }

        bottomView = (LinearLayout)findViewById(R.id.media_bottom_view);
        // The bottom card appears only when showBottomView was enabled before bind and the ad is
        // not type 2. It then follows the same text rule as the end card.
        if (!showBottomView) {
            bottomView.setVisibility(GONE);
        } else {
            if(adData.adType == 2){
                bottomView.setVisibility(GONE);
            }else{
                String title = "";
                String subDesc = "";
                String subject = "";
                String brandName = "";
                String brandDesc = "";
                String appDesc = "";
                int clickType ;
                AdBrand adBrand = bid.brand;
                AdSubject adSubject = bid.subject;

                if (TextUtils.isEmpty(bid.title)) {
                    title = "";
                } else {
                    title = bid.title;
                }
                if (TextUtils.isEmpty(bid.description)) {
                    subDesc = "";
                } else {
                    subDesc = bid.description;
                }
                clickType = bid.clickType;
                if(adBrand != null){
                    if (TextUtils.isEmpty(adBrand.name)) {
                        brandName = "";
                    } else {
                        brandName = adBrand.name;
                    }
                    if (TextUtils.isEmpty(adBrand.description)) {
                        brandDesc = "";
                    } else {
                        brandDesc = adBrand.description;
                    }
                }
                if(adSubject != null){
                    if (TextUtils.isEmpty(adSubject.name)) {
                        subject = "";
                    } else {
                        subject = adSubject.name;
                    }
                    if (TextUtils.isEmpty(adSubject.description)) {
                        appDesc = "";
                    } else {
                        appDesc = adSubject.description;
                    }
                }
                // Same emptiness rule as the end card: the title, the subject name or the subject
                // description must be non-empty.
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subject) && TextUtils.isEmpty(appDesc)) {
                    bottomView.setVisibility(GONE);
                } else {
                    bottomCardView = new BottomCardView(getContext());
                    bottomCardView.bind(title, subject, appDesc, brandName, brandDesc, subDesc, clickType);
                    bottomView.addView(bottomCardView);
                    bottomView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(handleClick){
                                if(inDelayWindow){
                                    pendingClick = true;
                                    return;
                                }
                                if (reportClickTrack && !clickReported) {
                                    ArrayList<String> urls = new ArrayList<>();
                                    if(bidResponse != null){
                                        urls.addAll(bidResponse.clickUrls);
                                    }
                                    urls.addAll(adData.clickTrackUrls);
                                    TrackerHelper.sendTrackUrls(context, urls);
                                    EventReporter.reportEvent(context, 360, null, bidResponse);
                                    clickReported = true;
                                }
                                if(listener != null){
                                    listener.onAdClicked();
                                }
                                if(adData.adType == 2){
                                    if (!TextUtils.isEmpty(bidResponse.landingUrl)) {
                                        AdActionReporter.openLandingPage(context, bidResponse);
                                    } else {
                                        AdActionReporter.openAppOrLanding(context, bidResponse);
                                    }
                                }else if(adData.adType == 1){
                                    ClickHandler.handleClick(context, bidResponse);
                                }
                            }

                        }
                    });
                }
            }
        }

        // The spinner runs only when the video is not yet cached. It makes one full turn per
        // second around its centre, repeating until onPrepared or onError clears it.
        loadingView = (ImageView)findViewById(R.id.media_video_loading);
        if (AdCacheManager.getInstance().isCached(context, adData.videoKey)) {
            loadingView.setVisibility(GONE);
        } else {
            loadingAnimation = new RotateAnimation(
                    0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setFillAfter(false);
            loadingAnimation.setDuration(1000L);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loadingView.setAnimation(loadingAnimation);
            loadingView.startAnimation(loadingAnimation);
        }

        videoView = (CustomViedoView)findViewById(R.id.media_view_videoView);
        // Runs after the initial load and again after every resume(). It clears the spinner,
        // reapplies the mute state, and on the first call only starts progress tracking.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (loadingView.getVisibility() == VISIBLE) {
                    loadingView.clearAnimation();
                    loadingView.setVisibility(GONE);
                }
                // After completion the player is moved to its end, and the method returns without
                // hiding the end card or starting playback.
                if (completed) {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                    return;
                }
                if (pauseButton.getVisibility() == VISIBLE) {
                    pauseButton.setVisibility(GONE);
                }
                if (endCoverImage.getVisibility() == VISIBLE) {
                    endCoverImage.setVisibility(GONE);
                }if (endCoverContainer.getVisibility() == VISIBLE) {
                    endCoverContainer.setVisibility(GONE);
                }
                if (showVolume) {
                    muteButton.setVisibility(VISIBLE);
                }
                setMute(muted);
                // Once a seek finishes, playback starts unless paused is set. This is the path by
                // which the seekPosition branch below starts playing.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (paused) return;
                        DebugLog.debug("ExchangeMediaView", "seekComplete");
                        play();
                    }
                });
                DebugLog.debug("ExchangeMediaView", "onPrepared, duration: " + mp.getDuration());
                if (!started) {
                    EventReporter.reportEvent(context, 620, null, bidResponse);
                    started = true;
                    progressBar = (ProgressBar)findViewById(R.id.media_view_progress);
                    // The maximum is the duration in milliseconds, so the progress set on each
                    // tick maps straight onto the bar.
                    progressBar.setMax(videoView.getDuration());
                    // TimerTask runs on the Timer's own thread, so the view work below is posted
                    // to the main looper, which is required for touching views.
                    progressTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (completed) {
                                return;
                            }
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    int currPos = videoView.getCurrentPosition();
                                    // && binds tighter than ||, so this reads (0 < pos < delayTime
                                    // && !pendingClick) || delayTime == -1. For example, with
                                    // delayTime 5000 at position 3000 the window is open; a tap
                                    // then sets pendingClick, and the next tick closes it.
                                    if(currPos > 0 && currPos < delayTime && !pendingClick || delayTime == -1){
                                        inDelayWindow = true;
                                    }else{
                                        inDelayWindow = false;
                                    }
                                    // The fraction of playback, taken from milliseconds. For
                                    // example, 7600 of 10000 gives 0.76, which falls in the
                                    // third-quartile band. Because the bands form an else-if
                                    // chain, one tick reports only the highest band it reaches.
                                    float percent = (float)currPos / videoView.getDuration();
                                    progressBar.setProgress(videoView.getCurrentPosition());
                                    if (percent >= .75f) {
                                        if (!thirdQuartileReported) {
                                            DebugLog.debug("ExchangeMediaView", "report ThirdQuartile Event");
                                            thirdQuartileReported = true;
                                            TrackerHelper.sendTrackUrls(context, adData.thirdQuartileUrls);
                                        }
                                    } else if (percent >= .5f) {
                                        if (!midPointReported) {
                                            DebugLog.debug("ExchangeMediaView", "report MidPoint Event");
                                            midPointReported = true;
                                            TrackerHelper.sendTrackUrls(context, adData.midPointUrls);
                                        }
                                    } else if (percent >= .25f) {
                                        if (!firstQuartileReported) {
                                            DebugLog.debug("ExchangeMediaView", "report FirstQuartile Event");
                                            firstQuartileReported = true;
                                            TrackerHelper.sendTrackUrls(context, adData.firstQuartileUrls);
                                        }
                                    }
                                }
                            });
                        }
                    };
                    progressTimer = new Timer();
                    // Runs with no initial delay and then every 500 ms until onDetachedFromWindow
                    // cancels it.
                    progressTimer.schedule(progressTask, 0, 500);
                    if(listener != null){
                        listener.onVideoStart();
                    }
                    // The start trackers go out only on the first prepare, together with event 620
                    // and onVideoStart.
                    TrackerHelper.sendTrackUrls(context, adData.startTrackUrls);
                }
                // Either seek first, letting the seek listener start playback, or play right away.
                if (seekPosition > 0) {
                    DebugLog.debug("ExchangeMediaView", "seekTo: " + seekPosition);
                    videoView.seekTo(seekPosition);
                    seekPosition = -1;
                } else {
                    play();
                }
            }
        });

        // Reports the reward once, then either replays or switches the view to its end state.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                DebugLog.debug("ExchangeMediaView", "onCompletion");
                completed = true;
                // On the first completion only: event 630, onRewarded(null), onVideoCompleted,
                // then the completion trackers.
                if (!rewarded) {
                    EventReporter.reportEvent(context, 630, null, bidResponse);
                    rewarded = true;
                    if(listener != null){
                        listener.onRewarded(null);
                        listener.onVideoCompleted();
                    }
                    TrackerHelper.sendTrackUrls(context, adData.completeUrls);
                }
                // With replay set, play() sees completed and calls resume(), so the video is
                // re-prepared from the start.
                if(replay){
                    play();
                }else{
                    if (muteButton.getVisibility() == VISIBLE) {
                        muteButton.setVisibility(GONE);
                    }
                    if (bottomView.getVisibility() == VISIBLE) {
                        bottomView.setVisibility(GONE);
                    }
                    if (showReplay) {
                        pauseButton.setVisibility(VISIBLE);
                    }
                    // The end state shows at most one cover: the text card when one was set up for
                    // this ad type, otherwise the downloaded bitmap if it has arrived.
                    if (hideEndCover) {
                        endCoverContainer.setVisibility(GONE);
                        endCoverImage.setVisibility(GONE);
                    } else {
                        if(endCoverShown){
                            endCoverContainer.setVisibility(VISIBLE);
                        }else if(endCoverBitmap != null){
                            endCoverImage.setVisibility(VISIBLE);
                            endCoverImage.setImageBitmap(endCoverBitmap);
                        }

                    }
                    // The player is stopped after the end visuals are shown. A later tap on the
                    // replay button reopens the video through play() and resume().
                    videoView.pause();
                    videoView.stopPlayback();
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                DebugLog.debug("ExchangeMediaView", "onError: " + what + ", " + extra);
                if (loadingView.getVisibility() == VISIBLE) {
                    loadingView.clearAnimation();
                    loadingView.setVisibility(GONE);
                }
                // Returning true skips the video view's default error handling, which would call
                // the completion listener, after the spinner is cleared.
                return true;
            }
        });
        // setOnInfoListener exists only from API 17. Returning false leaves each info event
        // unhandled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
        }
        // When neither card was built, the video surface itself takes clicks, so there is still
        // something to tap.
        boolean noCard = bottomCardView == null && endCoverView == null;

        // The video is tappable when clickType is 0, when the ad is type 2, or when no card
        // exists.
        if(bid.clickType == 0 || adData.adType == 2 || noCard){
            // Runs on every touch action, including down and up. clickReported limits the trackers
            // to once, but the listener call and the navigation run on each pass.
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(handleClick){
                        if(inDelayWindow){
                            pendingClick = true;
                            // Returning false here and below leaves the touch unconsumed, so the
                            // video view still receives the event.
                            return false;
                        }
                        if (reportClickTrack && !clickReported) {
                            ArrayList<String> urls = new ArrayList<>();
                            if(bidResponse != null){
                                urls.addAll(bidResponse.clickUrls);
                            }
                            urls.addAll(adData.clickTrackUrls);
                            TrackerHelper.sendTrackUrls(context, urls);
                            EventReporter.reportEvent(context, 360, null, bidResponse);
                            clickReported = true;
                        }
                        if(listener != null){
                            listener.onAdClicked();
                        }
                        if(adData.adType == 2){
                            if (!TextUtils.isEmpty(bidResponse.landingUrl)) {
                                AdActionReporter.openLandingPage(context, bidResponse);
                            } else {
                                AdActionReporter.openAppOrLanding(context, bidResponse);
                            }
                        }else if(adData.adType == 1){
                            ClickHandler.handleClick(context, bidResponse);
                        }
                    }
                    return false;
                }
            });
        }
        // Event 610 is reported only when the video is already in the cache, the same check that
        // decided whether to show the spinner.
        if(AdCacheManager.getInstance().isCached(context, adData.videoKey)){
            EventReporter.reportEvent(context, 610, null, bidResponse);
        }
        // Setting the URI makes the video view open and prepare the video asynchronously, which
        // leads to the onPrepared listener above.
        videoView.setVideoURI(Uri.parse(AdCacheManager.getInstance().getCachedUrl(context, adData.videoKey)));

    }

    /**
     * Turns off the click trackers and event 360 in every click handler, while the listener and
     * the navigation still run.
     */
    public void setNeedReportClickTrack(boolean needReportClickTrack) {
        this.reportClickTrack = needReportClickTrack;
    }

    /**
     * When false, every click handler does nothing, including the delay-window bookkeeping.
     */
    public void setNeedHandleClick(boolean needHandleClick) {
        this.handleClick = needHandleClick;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressTask != null) {
            DebugLog.debug("ExchangeMediaView", "cancel progress task");
            progressTask.cancel();
        }
        if (progressTimer != null) {
            DebugLog.debug("ExchangeMediaView", "cancel timer");
            progressTimer.cancel();
        }
        // onAdClosed is sent only if setReportCloseListener(true) was called, and again on each
        // detach.
        if(reportOnClose && listener != null){
            listener.onAdClosed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventReporter.reportEvent(context, 600, null, bidResponse);
    }
}
