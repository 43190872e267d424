/*
 * Thin wrappers over android.util.Log that tag every info, error and debug message
 * "OnlineRecognizer".
 */
package cn.gardario.asr.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "OnlineRecognizer";

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
