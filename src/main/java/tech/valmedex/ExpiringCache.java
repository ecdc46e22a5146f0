/*
 * Holds ads in per-key lists, with each entry stamped with its creation time and with an expiry
 * time taken from a caller-supplied TTL. add, countValid and take each call removeExpired first,
 * which releases expired ads and reports them to the optional CacheListener, so these methods only
 * ever see live entries. An entry expires once its time is up or its ad stops being ready, while
 * NativeAdMarker values never expire and are handed out by take without being removed. Every
 * public method is synchronized on the cache instance.
 */
package tech.valmedex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpiringCache<Key> {
	public static class CacheEntry {
		public final Ad value;
		public final long created;
		public final long expiresAt;

		public CacheEntry(Ad value, long created, long expiresAt) {
			this.value = value;
			this.created = created;
			this.expiresAt = expiresAt;
		}

		public boolean isPermanent() {
			return value instanceof NativeAdMarker;
		}

		public boolean isReady() {
			return value != null && value.isReady2();
		}

		public boolean isExpired(long now) {
			// Example: an entry with expiresAt 5000 and a ready ad is live at now 4999 and expired
			// at 5000, while a failing ready check expires it at any time.
			return !isPermanent() && !(now < expiresAt && isReady());
		}
	}

	private final Map<Key, List<CacheEntry>> entries = new HashMap<Key, List<CacheEntry>>();
	private CacheListener<Key> listener;

	public interface CacheListener<Key> {
		void onAdded(Key key, Ad ad, long expireAt);

		void onTaken(Key key, Ad ad);

		void onExpired(Key key, Ad ad, long expireAt);
	}

	synchronized public void setListener(CacheListener<Key> listener) {
		this.listener = listener;
	}

	/**
	 * The same ad instance, compared by identity, already held under this key is rejected with
	 * false. ttl is added to the current time in milliseconds.
	 */
	synchronized public boolean add(Key key, Ad ad, long ttl) {
		long createdAt = System.currentTimeMillis();
		removeExpired();
		List<CacheEntry> list = entries.get(key);
		if (list == null) {
			list = new ArrayList<CacheEntry>();
			// Lists stay in the map even after they empty out; sweeps skip them.
			entries.put(key, list);
		}
		for (CacheEntry entry : list) {
			if (entry.value == ad) return false;
		}
		final CacheEntry entry = new CacheEntry(ad, createdAt, createdAt + ttl);
		// entries are kept ordered by descending expiry time
		int i = 0;
		while (i < list.size() && entry.expiresAt < list.get(i).expiresAt) ++i;
		// Example: with expiries [300, 200], a new 250 passes 300 and stops at 200, giving [300,
		// 250, 200]. An equal expiry is placed ahead of the existing entry.
		list.add(i, entry);
		if (listener != null) listener.onAdded(key, ad, entry.expiresAt);
		return true;
	}

	synchronized public int countValid(Key key) {
		removeExpired();
		final List<CacheEntry> list = entries.get(key);
		if (list == null) return 0;
		int count = 0;
		for (CacheEntry entry : list) {
			// Ready NativeAdMarker entries are counted as well, though take would not remove them.
			if (entry == null || !entry.isReady()) continue;
			++count;
		}
		return count;
	}

	synchronized public CacheEntry take(final Key key) {
		removeExpired();
		final List<CacheEntry> list = entries.get(key);
		if (list == null || list.size() <= 0) return null;
		CacheEntry result = null;
		// Lists are ordered by descending expiry, so the first ready entry is the one that would
		// live longest.
		for (int i = 0; i < list.size(); ++i) {
			final CacheEntry entry = list.get(i);
			if (!entry.isReady()) continue;
			result = entry;
			// Permanent entries stay in place and are returned again by later takes.
			if (!entry.isPermanent()) list.remove(i);
			break;
		}
		if (result == null) return null;
		if (listener != null) listener.onTaken(key, result.value);
		return result;
	}

	synchronized public void removeExpired() {
		final long now = System.currentTimeMillis();
		final Set<Key> keys = entries.keySet();
		for (Key key : keys) {
			final List<CacheEntry> list = entries.get(key);
			if (list == null || list.size() <= 0) continue;
			expireEntries(key, list, now, listener);
		}
	}

	private static <Key> void expireEntries(Key key, List<CacheEntry> list, long now, CacheListener<Key> listener) {
		// The index advances only when nothing was removed, because a removal shifts the next
		// entry into slot i.
		for (int i = 0; i < list.size(); ) {
			final CacheEntry entry = list.get(i);
			if (entry.isExpired(now)) {
				// The ad is released before removal and the listener is told afterwards, so
				// onExpired receives an already-released ad.
				entry.value.release();
				list.remove(i);
				if (listener != null) listener.onExpired(key, entry.value, entry.expiresAt);
			} else {
				++i;
			}
		}
	}
}
