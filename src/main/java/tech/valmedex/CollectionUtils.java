/*
 * Null-tolerant helpers: a case-insensitive membership test over a string array, and a size that
 * treats a null collection as empty.
 */
package tech.valmedex;

import java.util.Collection;

public class CollectionUtils {
	public static boolean containsIgnoreCase(String[] strings, String other) {
		if (strings == null) return false;
		for (String string : strings) {
			// A null entry matches only a null search value, so {"a", null} contains null but
			// {"a"} does not.
			if (string != null && string.equalsIgnoreCase(other)) return true;
			else if (string == null && other == null) return true;
		}
		return false;
	}

	public static <T> int sizeOf(Collection<T> collection) {
		return collection == null ? 0 : collection.size();
	}
}
