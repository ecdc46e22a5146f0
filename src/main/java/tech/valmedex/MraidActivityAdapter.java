/*
 * Banner-type ad unit that fetches an MRAID ad session in the background and then presents it
 * through MraidActivity. load parses the request parameters, wires the caller's listener into a
 * ReportingListener and submits a registration call to ApiClient.executor. The outcome is posted
 * back to Ad.mainHandler, where success stores the SessionInfo and reports the load. isReady2 is
 * true only once that response is stored, and show2 hands it to MraidActivity. release drops the
 * response and resets the listener set, so another load must succeed before isReady2 is true
 * again.
 */
package tech.valmedex;

import android.content.Context;
import android.os.SystemClock;

import com.sadads.mraid.activity.MraidActivity;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MraidActivityAdapter implements BannerAd {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.loggerName);
    /**
     * One listener set per adapter; load sets its next listener, show2 sets its delegate, and
     * every load outcome and the show are reported through it.
     */
    private final ReportingListener<Ad> listenerSet = new ReportingListener<>();

    private SessionInfo adResponse;
    private SyncSettings adRequestParams;
    private String adId;

    @Override
    public void load(final Context context, AdRequest3 adRequest, Map<String, Object> parameters, AdListener2<Ad> listener) {
        final AdConfig3 adProviderSettings = AdUtils.parseAdConfig3(parameters);
        AdUtils.parseAdConfig2(parameters);
        final SyncSettings adRequestSettings = AdUtils.parseSyncSettings(parameters);
        final String adUnitId = AdUtils.getSource(parameters);
        this.adRequestParams = adRequestSettings;
        // The sixth text of the sync settings becomes the ad id that getExtra returns.
        this.adId = adRequestSettings.getSixthText();
        // listener
        listenerSet.setNext(listener);
        listenerSet.applyConfig(parameters);
        listenerSet.setActiveUnit(this);

        // Elapsed-realtime start mark; every outcome reports the milliseconds since here, e.g. a
        // start at 10000 and a result at 10450 reports 450.
        final long startTime = SystemClock.elapsedRealtime();
        //request config
        ApiClient.executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the executor thread, so the registration call stays off the main
                    // thread; "gp", the slot id and key, and three request-settings texts are
                    // passed as given.
                    final SessionInfo result = ApiClient.registerDevice(context, adUnitId, "gp", adProviderSettings.getSlotId(), adProviderSettings.getSlotKey(), adRequestParams.getSecondText(), adRequestParams.getFourthText(), adRequestParams.getFifthText());
                    // A result counts as loaded only when it is non-null, its token matches
                    // EncryptedStrings.statusOk ignoring case, and it carries a profile.
                    if (result != null && (EncryptedStrings.statusOk.equalsIgnoreCase(result.getToken()))
                            && result.getProfile() != null) {
                        Ad.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Assigned inside the main-handler post, before the load is
                                // reported, so a listener reacting to the load already sees
                                // isReady2 return true.
                                MraidActivityAdapter.this.adResponse = result;
                                listenerSet.reportLoadDelayed(MraidActivityAdapter.this, SystemClock.elapsedRealtime() - startTime);
                            }
                        });
                    } else {
                        Ad.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A rejected response is reported with code 3 and the elapsed
                                // time; a thrown exception, handled below, is reported with code
                                // 0.
                                listenerSet.reportShowDelayed(MraidActivityAdapter.this, 3, SystemClock.elapsedRealtime() - startTime);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Ad.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listenerSet.reportShowDelayed(MraidActivityAdapter.this, 0, SystemClock.elapsedRealtime() - startTime);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isReady2() {
        return adResponse != null;
    }

    @Override
    public Object getExtra(String name) {
        // Only two keys are answered, the sync settings and the ad id; any other name, including
        // null, gives null.
        if (EncryptedStrings.extraSyncSettings.equals(name)) {
            return adRequestParams;
        }
        if (EncryptedStrings.extraAdId.equals(name)) {
            return adId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // The delegate set here receives this show's events, while the listener given to load was
        // set as next.
        listenerSet.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        listenerSet.setDelegate(listener);
        // Passes the session stored by load and this adapter's listener set; the show is reported
        // as soon as this call returns, without waiting for any callback.
        MraidActivity.l(adRequest.getContext(), adResponse, this, listenerSet);
        listenerSet.reportShown(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        // Clearing the response makes isReady2 false until another load succeeds.
        adResponse = null;
        listenerSet.reset();
    }
}
