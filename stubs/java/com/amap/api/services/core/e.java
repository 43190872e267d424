/*
 * Stand-in for the place-search SDK's core: small helpers.
 */
package com.amap.api.services.core;

import android.content.Context;

import java.net.Proxy;

public class e {

	/** Whether the text is empty. */
	public static boolean a(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** The span in degrees that covers the distance in metres on both sides of a point. */
	public static double a(int metres) {
		return 2.0 * metres / 111320.0;
	}

	/** The proxy to reach the search service through: none, the search runs here. */
	public static Proxy a(Context context) {
		return Proxy.NO_PROXY;
	}
}
