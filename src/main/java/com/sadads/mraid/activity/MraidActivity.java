package com.sadads.mraid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sadads.mraid.MRAIDView;

import tech.valmedex.Ad;
import tech.valmedex.MraidFeatureListener;
import tech.valmedex.MraidViewListener;
import tech.valmedex.ReportingListener;
import tech.valmedex.SessionInfo;

/**
 * The full-screen MRAID ad: an activity holding an MRAIDView with the session's creative. A web
 * link the creative opens is a click; the creative's close, or the back key, dismisses the ad.
 */
public class MraidActivity extends Activity {
    /** The ad to show next; the activity takes it when it starts. */
    private static SessionInfo pendingSession;
    /**
     * The ad is handed over through these statics, not the Intent. A second call to l before
     * onCreate replaces the first ad.
     */
    private static Ad pendingAd;
    private static ReportingListener<Ad> pendingListener;

    private MRAIDView view;
    private Ad ad;
    private ReportingListener<Ad> listener;

    /** Opens the session's creative full screen and reports its click and close through listener. */
    public static void l(Context context, SessionInfo session, Ad ad, ReportingListener<Ad> listener) {
        pendingSession = session;
        pendingAd = ad;
        pendingListener = listener;
        Intent intent = new Intent(context, MraidActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionInfo session = pendingSession;
        ad = pendingAd;
        listener = pendingListener;
        // The statics are cleared at once, so a recreated activity finds nothing and finishes
        // instead of showing the ad again.
        pendingSession = null;
        pendingAd = null;
        pendingListener = null;
        // With no session or profile the activity closes, view stays null, and onDestroy reports
        // no close.
        if (session == null || session.getProfile() == null) {
            finish();
            return;
        }
        SessionInfo.Profile profile = session.getProfile();
        view = new MRAIDView(this, profile.getBaseUrl(), profile.getHtmlContent(), new String[0],
                new MraidViewListener() {
                    @Override
                    public void onExpand(MRAIDView view) {
                    }

                    @Override
                    public void onLoaded(MRAIDView view) {
                    }

                    @Override
                    public void onClose(MRAIDView view) {
                        finish();
                    }
                }, new MraidFeatureListener() {
                    @Override
                    public void openBrowser(String url) {
                        // If no app can open the link, the failure is only logged; the click is
                        // reported either way.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.reportClicked(ad);
                    }

                    @Override
                    public void callTel(String url) {
                    }

                    @Override
                    public void sendSms(String url) {
                    }
                });
        // This is set before setContentView attaches the view, so the first attach sends the
        // impression.
        view.setImpressionUrl(profile.getImpressionUrl());
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view != null) {
            view.d();
            // reportClosed is sent only when a view was made, and the same way however the
            // activity ends: close link, back key or the system.
            listener.reportClosed(ad);
        }
    }
}
