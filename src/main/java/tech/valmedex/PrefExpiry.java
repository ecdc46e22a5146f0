/*
 * Keeps one timestamp in SharedPreferences under a single key and reports whether more than period
 * milliseconds have passed since it.
 */
package tech.valmedex;

import android.content.SharedPreferences;

public class PrefExpiry {
	final SharedPreferences prefs;
	final String key;
	final long period;

	public PrefExpiry(SharedPreferences prefs, String key, long period, boolean reset) {
		if (prefs == null || key == null) throw new NullPointerException();
		this.prefs = prefs;
		this.key = key;
		this.period = period;
		// With reset true, only a key that is absent gets stamped with the current time; an
		// existing value is left alone.
		if (reset && !prefs.contains(this.key)) {
			final SharedPreferences.Editor e = this.prefs.edit();
			e.putLong(key, System.currentTimeMillis());
			e.apply();
		}
	}

	public PrefExpiry(SharedPreferences prefs, String key, long period) {
		this(prefs, key, period, false);
	}

	public boolean isExpiredAt(long time) {
		// A missing value reads as 0, so an unset key counts as expired whenever time exceeds
		// period. Example: with 1000 stored and a period of 3600000, the gap at 3601000 equals
		// period and is not expired, while at 3601001 it is.
		return time - getTimestamp() > period;
	}

	public boolean isExpired() {
		return isExpiredAt(System.currentTimeMillis());
	}

	public void reset() {
		setTimestamp(System.currentTimeMillis());
	}

	public void setTimestamp(long value) {
		final SharedPreferences.Editor e = prefs.edit();
		e.putLong(key, value);
		e.apply();
	}

	public long getTimestamp() {
		return prefs.getLong(key, 0);
	}
}
