/*
 * Sends Android Logcat output only while the shared static enabled flag is true; otherwise every
 * call does nothing.
 */
package tech.valmedex;

import android.util.Log;

/**
 * Debug日志输出控制
 */
public class DebugLog {

	/**
	 * Debug模式开关，默认关闭
	 */
	private static boolean enabled;

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

	public static void error(String tag, Throwable e) {
		// A null throwable is skipped; otherwise its toString becomes the message and the stack
		// trace is attached.
		if (enabled && e != null) {
			Log.e(tag, e.toString(), e);
		}
	}

}
