/*
 * Starts the TaurusX SDK once, guarded by a static flag, with logging on and the AdManager app id
 * as the segment channel. It also checks whether the TaurusX classes can be loaded.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.TaurusXAds;
import com.taurusx.ads.core.api.segment.Segment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoInitializer {

	private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
	private static boolean initialized = false;

	public static void init4(final Context context, final AdConfig3 extra) {
		try {
			// Skipped when already started or when no TaurusX app id is configured; any exception
			// is printed and swallowed.
			if (!initialized && !TextUtils.isEmpty(extra.getTaurusxAppId())) {

				TaurusXAds.getDefault().setLogEnable(true);

				// A null app id becomes an empty channel string.
				String channel = AdManager.getInstance(context).getAppId();
				if(channel == null) {
					channel = "";
				}

				TaurusXAds.getDefault().setSegment(
						Segment.Builder().setChannel(channel).build());

				TaurusXAds.getDefault().init(context, extra.getTaurusxAppId());
				logger.debug("TaurusxHelper TaurusXAds.init app_id:" + extra.getTaurusxAppId() + " channel:" + channel);
				// Set only after init returns, so an init that throws leaves the flag false and a
				// later call tries again.
				initialized = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isSdkPresent() {
		try {
			// Touching the class fails with a linkage error when TaurusX is absent; catching
			// Throwable turns that into false.
			TaurusXAds.class.getSimpleName();
			return true;
		}
		catch(Throwable ex) {
			return false;
		}
	}
}
