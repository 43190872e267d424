/*
 * Reports the active network's kind and extra info from the system connectivity service, and both
 * public methods share one lookup that yields null when there is no service or no active network.
 */
package com.brivelia.dev.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	/** "wifi", "ethernet", "mobile" or "none". */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected())
			return "none";
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return "wifi";
		case ConnectivityManager.TYPE_ETHERNET:
			return "ethernet";
		// Every other connected type lands here, not only mobile ones.
		default:
			return "mobile";
		}
	}

	public static String getNetworkName(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Without an active network this gives an empty string, and a null extra info becomes the
		// text "null".
		return info == null ? "" : String.valueOf(info.getExtraInfo());
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
