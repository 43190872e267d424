/*
 * Each getInstance call builds a new object that keeps only the application context. The url is
 * read on every call, so a changed setting applies at once.
 */
package com.brivelia.core.config;

import android.content.Context;

/**
 * The API server's address: the "server_url" setting, else the default.
 */
public class ConfigManager {

	private final Context context;

	private ConfigManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ConfigManager getInstance(Context context) {
		return new ConfigManager(context);
	}

	public String getServerUrl() {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("server_url",
				"http://api3.media.example");
	}
}
