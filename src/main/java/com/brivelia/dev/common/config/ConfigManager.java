/*
 * Stores the value with commit, which writes synchronously before returning, in the shared
 * "setting" preferences under decode_type.
 */
package com.brivelia.dev.common.config;

import android.content.Context;

public class ConfigManager {

	/** Keeps the player's decode type (100, 101 or 102) for the next start. */
	public static void saveDecodeType(Context context, int decodeType) {
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("decode_type", decodeType).commit();
	}
}
