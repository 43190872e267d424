/*
 * Reports the app channel through AppUtils.getChannel. Each getInstance call builds a new object
 * that keeps only the application context.
 */
package com.brivelia.config.remote;

import android.content.Context;

import com.brivelia.dev.common.util.AppUtils;

public class ConfigManager {

	private final Context context;

	private ConfigManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ConfigManager getInstance(Context context) {
		return new ConfigManager(context);
	}

	public String getServerChannel() {
		return AppUtils.getChannel(context);
	}
}
