/*
 * Null-tolerant JSONObject helpers for reading one string and merging all keys of one object into
 * another.
 */
package tech.valmedex;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonUtils2 {
	public static String getString(JSONObject obj, String key) {
		if (obj == null) return null;
		// optString gives an empty string, not null, when the key is absent.
		return obj.optString(key);
	}

	public static void copyInto(JSONObject src, JSONObject dst) {
		if (src == null || dst == null) return;
		final Iterator<String> iterator = src.keys();
		while (iterator.hasNext()) {
			final String key = iterator.next();
			// Existing keys in dst are overwritten, and a key whose put fails is skipped silently.
			try {dst.put(key, src.get(key));} catch (Exception ex) {}
		}
	}
}
