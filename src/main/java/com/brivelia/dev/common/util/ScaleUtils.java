/*
 * Forwards width and height scaling to DimenUtils with the same context and size, returning its
 * result unchanged.
 */
package com.brivelia.dev.common.util;

import android.content.Context;

public class ScaleUtils {

	public static int scaleWidth(Context context, int size) {
		return DimenUtils.scaleWidth(context, size);
	}

	public static int scaleHeight(Context context, int size) {
		return DimenUtils.scaleHeight(context, size);
	}
}
