/*
 * Reads user_id from the private "setting" preferences.
 */
package com.brivelia.common.module;

import android.content.Context;

public class UserInfo {

	/** The signed-in user's id; the device id stands for it while nobody is signed in. */
	public static String getUserId(Context context) {
		// The device id default is computed on every call, even when a user id is stored.
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("user_id",
				com.brivelia.dev.common.util.AppUtils.getDeviceId(context));
	}
}
