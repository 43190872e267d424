/*
 * Each getInstance call builds a new object that holds only the application context, so no
 * activity is kept alive through it.
 */
package com.brivelia.config.api;

import android.content.Context;

/**
 * The base address of the news and detail data: the "base_url" setting, else the default.
 */
public class ServerConfig {

	private final Context context;

	private ServerConfig(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ServerConfig getInstance(Context context) {
		return new ServerConfig(context);
	}

	public String getBaseUrl() {
		// The setting is read on every call, so a changed base_url applies to the next request.
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("base_url",
				"http://cdn.media.example");
	}
}
