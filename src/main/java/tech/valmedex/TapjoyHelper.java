/*
 * Static helpers for the Tapjoy SDK: a one-time connect with logging turned on, and a check for
 * whether the Tapjoy classes can be loaded.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapjoyHelper {

	private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
	/**
	 * Set as soon as Tapjoy.connect has been called, before its listener reports success or
	 * failure, so later calls skip connecting either way.
	 */
	private static boolean initialized = false;

	public static void connect(final Context context, final AdConfig3 extra) {
		try {

			// Skipped when already done, when Tapjoy reports it is connected, or when no SDK key
			// is configured. Any exception here is printed and swallowed.
			if (!initialized && !Tapjoy.isConnected() && !TextUtils.isEmpty(extra.getTapjoySdkKey())) {

				final Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
				connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
				// The SDK gets the application context, not the caller's context.
				final Context appContext = context.getApplicationContext();

				Tapjoy.connect(appContext, extra.getTapjoySdkKey(), connectFlags, new TJConnectListener() {

					@Override
					public void onConnectSuccess() {
						logger.debug("Tapjoy onConnectSuccess");
					}

					@Override
					public void onConnectFailure() {
						logger.debug("Tapjoy onConnectFailure");
					}
				});

				initialized = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isSdkPresent() {
		try {
			// Touching the class fails with a linkage error when Tapjoy is absent; the Throwable
			// catch turns that into false.
			Tapjoy.class.getSimpleName();
			return true;
		}
		catch(Throwable ex) {
			return false;
		}
	}
}
