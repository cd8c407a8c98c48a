package com.selvivex.lib;

/**
 * Logs the library's warnings and errors through android.util.Log under one tag.
 */
public class Log {
	/**
	 * One tag for both levels, so a log filter on it catches every message the library writes.
	 */
	private static final String TAG = "TailoredLib";

	public static void w(String msg, Exception e) {
		android.util.Log.w(TAG, msg, e);
	}

	public static void e(String msg, Exception e) {
		android.util.Log.e(TAG, msg, e);
	}
}
