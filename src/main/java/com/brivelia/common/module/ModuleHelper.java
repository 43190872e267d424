/*
 * Gives modules the app channel, which is the same value as AppUtils.getChannel.
 */
package com.brivelia.common.module;

import android.content.Context;

import com.brivelia.dev.common.util.AppUtils;

public class ModuleHelper {

	public static String getChannel(Context context) {
		return AppUtils.getChannel(context);
	}
}
