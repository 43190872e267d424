/*
 * Classifies the active connection into this class's own TYPE_ codes, using ConnectivityManager
 * and the mobile subtype. init must be called first; it keeps the application context of whatever
 * context it is given in a static field. Without init, with no active network, or with a network
 * that is not connected, the result is TYPE_NONE.
 */
package cn.gardario.asr.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the recognizer talks over.
 */
public class NetworkUtil {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_2G = 2;
	public static final int TYPE_MOBILE = 3;
	public static final int TYPE_ETHERNET = 4;

	private static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	/** One of the TYPE_ values. */
	public static int getNetworkType() {
		ConnectivityManager cm = context == null ? null
				: (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return TYPE_NONE;
		// Every type other than Wi-Fi and Ethernet goes to the subtype check. GPRS, EDGE, CDMA,
		// 1xRTT and iDEN count as 2G and every other subtype as TYPE_MOBILE, so for example LTE
		// gives TYPE_MOBILE.
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return TYPE_WIFI;
		case ConnectivityManager.TYPE_ETHERNET:
			return TYPE_ETHERNET;
		default:
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return TYPE_2G;
			default:
				return TYPE_MOBILE;
			}
		}
	}
}
