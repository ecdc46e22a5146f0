/*
 * Fans each ad event out to a list of AdListener2 instances. Every override walks the list in
 * insertion order and calls the same method, with the same arguments, on each non-null listener.
 * Listeners come from the constructor and from addListener, and none are removed here. Because the
 * list is a CopyOnWriteArrayList, a listener added while an event is being delivered misses that
 * delivery but gets the next one.
 */
package tech.valmedex;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BroadcastListener<T extends Ad> extends AdListener2<T> {
	/**
	 * Copy-on-write, so each loop iterates a snapshot and addListener may run during a broadcast,
	 * or from another thread, without a ConcurrentModificationException.
	 */
	final List<AdListener2<T>> listeners = new CopyOnWriteArrayList<AdListener2<T>>();

	/**
	 * Null elements of the varargs are stored as given; every broadcast loop skips them rather
	 * than failing.
	 */
	public BroadcastListener(AdListener2<T>... listeners) {
		this.listeners.addAll(Arrays.asList(listeners));
	}

	public void addListener(AdListener2<T> listener) {
		// Duplicates are not checked, so a listener added twice is called twice per event.
		listeners.add(listener);
	}

	@Override
	public void onAdClosed(T ad) {
		// An exception thrown by one listener propagates out of the loop, and the listeners after
		// it are not called for that event.
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdClosed(ad);
		}
	}

	@Override
	public void onAdLoadFailed(T ad, int errCode) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdLoadFailed(ad, errCode);
		}
	}

	@Override
	public void onAdOpened(T ad) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdOpened(ad);
		}
	}

	@Override
	public void onAdStarted(T ad) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdStarted(ad);
		}
	}

	@Override
	public void onAdFailed(T ad, int errCode) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdFailed(ad, errCode);
		}
	}

	@Override
	public void onAdLoaded(T ad) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdLoaded(ad);
		}
	}

	@Override
	public void onAdLeftApplication(T ad) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdLeftApplication(ad);
		}
	}

	@Override
	public void onAdCompleted(T ad) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdCompleted(ad);
		}
	}

	@Override
	public void onUserEarnedReward(T ad, RewardItem item) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onUserEarnedReward(ad, item);
		}
	}

	@Override
	public void onAdImpression(T ad) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdImpression(ad);
		}
	}

	@Override
	public void onAdClicked(T ad) {
		for (AdListener2<T> listener : listeners) {
			if (listener == null) continue;
			listener.onAdClicked(ad);
		}
	}
}
