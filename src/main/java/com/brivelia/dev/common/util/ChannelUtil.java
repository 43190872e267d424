/*
 * Reads the channel name from the app's manifest meta-data; AppUtils.getChannel calls it with its
 * default.
 */
package com.brivelia.dev.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

	/** The manifest's UMENG_CHANNEL meta-data, or the default. */
	public static String getChannel(Context context, String defaultChannel) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// The value is turned into text with String.valueOf, so a numeric meta-data value
			// comes back as its digits.
			if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null)
				return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
		} catch (Exception e) {
		}
		// Reached when the key or the meta-data is missing, or when the lookup throws.
		return defaultChannel;
	}
}
