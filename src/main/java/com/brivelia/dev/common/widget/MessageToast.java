/*
 * Makes a toast by passing text and milliseconds to CustomToast, whose 2000 ms threshold picks the
 * length.
 */
package com.brivelia.dev.common.widget;

import android.content.Context;
import android.widget.Toast;

public class MessageToast {

	public static Toast make(Context context, String text, int millis) {
		return CustomToast.makeText(context, text, millis);
	}
}
