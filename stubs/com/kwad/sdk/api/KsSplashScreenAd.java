/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) splash ad, shown as a support Fragment. The
 * fragment reports the show started when it resumes; a tap on its view (performClick) reports a click. The
 * splash on screen is onScreen, and close() is the user's skip button.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class KsSplashScreenAd {
    /** The splash being shown, until it is skipped. */
    public static KsSplashScreenAd onScreen;

    private SplashScreenAdInteractionListener listener;
    private Fragment fragment;

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String message);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    public boolean isAdEnable() {
        return true;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        this.fragment = fragment;
        onScreen = this;
        return fragment;
    }

    /** The user taps the skip button. */
    public void close() {
        onScreen = null;
        if (fragment != null && fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onSkippedAd();
        }
    }

    /** The splash page. */
    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            View view = new FrameLayout(inflater.getContext());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (listener != null) {
                listener.onAdShowStart();
            }
        }
    }
}
