/*
 * Stand-in for the Umeng analytics SDK (an outside service that can't be had here): the calls the
 * app makes, which only log the events.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static boolean debug;

	public static void setDebugMode(boolean on) {
		debug = on;
	}

	public static void updateOnlineConfig(Context context) {
		Log.d("MobclickAgent", "online config kept as it is");
	}

	/**
	 * Unlike the real SDK, which records the event for its analytics service, this stub only logs
	 * it.
	 */
	public static void onEvent(Context context, String event, String value) {
		Log.i("MobclickAgent", event + "=" + value + (debug ? " (debug)" : ""));
	}
}
