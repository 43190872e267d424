/*
 * Treats every type except "none" as connected, including a null type.
 */
package com.brivelia.dev.common.http;

import android.content.Context;

import com.brivelia.dev.common.util.NetUtils;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return !"none".equals(NetUtils.getNetworkType(context));
	}
}
