/*
 * Returns true only if the MoPub class can be loaded; any Throwable means false.
 */
package tech.valmedex;

import com.mopub.common.MoPub;

public class MoPubAvailability {

	public static boolean isMoPubAvailable() {
		try {
			MoPub.class.getSimpleName();
			return true;
		} catch (Throwable ex) {
			return false;
		}
	}
	
}
