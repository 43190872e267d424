/*
 * Reads and writes the screensaver entries in the shared "setting" preferences. Both getters
 * return null when nothing has been saved, and the setter uses commit, so the data is on disk when
 * it returns.
 */
package com.brivelia.dev.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The screensaver's settings: its poster list as last fetched, and the chosen option (one of
 * the screen_saver_title entries).
 */
public class PrefsUtils {

	public static String getScreenSaverData(Context context) {
		return getPrefs(context).getString("screen_saver_data", null);
	}

	public static void setScreenSaverData(Context context, String data) {
		getPrefs(context).edit().putString("screen_saver_data", data).commit();
	}

	public static String getScreenSaverOption(Context context) {
		return getPrefs(context).getString("screen_saver_option", null);
	}

	private static SharedPreferences getPrefs(Context context) {
		// Uses the same file and private mode as the app's other setting readers, so all these
		// keys share one store.
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}
}
