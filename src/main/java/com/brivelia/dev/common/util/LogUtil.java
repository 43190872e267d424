/*
 * Thin logging helpers that all end in Android's debug log, where debug, log and print forward to
 * d and print uses the fixed tag LogUtil.
 */
package com.brivelia.dev.common.util;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String msg) {
		// A null message is logged as the text "null".
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void print(String msg) {
		d("LogUtil", msg);
	}
}
