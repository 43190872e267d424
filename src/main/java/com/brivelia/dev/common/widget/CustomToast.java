/*
 * Builds toasts whose length comes from a millisecond figure: above 2000 gives the long length,
 * otherwise the short one, so exactly 2000 is short; the resource variant resolves its text first.
 */
package com.brivelia.dev.common.widget;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

	/** A toast shown for about the given milliseconds. */
	public static Toast makeText(Context context, CharSequence text, int millis) {
		return Toast.makeText(context, text, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}

	public static Toast makeText(Context context, int resId, int millis) {
		return makeText(context, context.getText(resId), millis);
	}
}
