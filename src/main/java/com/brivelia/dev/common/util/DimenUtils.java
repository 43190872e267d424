/*
 * Scales sizes from a 1280x720 design to the real screen. Both ratios use the longer and shorter
 * screen sides, so the result does not depend on orientation. Each helper multiplies by one ratio
 * and rounds to the nearest pixel.
 */
package com.brivelia.dev.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes given for a 1280x720 design to the real screen.
 */
public class DimenUtils {

	private static final float DESIGN_WIDTH = 1280f;
	private static final float DESIGN_HEIGHT = 720f;

	public static int scaleWidth(Context context, int size) {
		// For example, on a 1920x1080 screen the ratio is 1.5, so 100 becomes 150.
		return Math.round(size * widthRatio(context));
	}

	public static int scaleHeight(Context context, int size) {
		return Math.round(size * heightRatio(context));
	}

	/** Scales by the smaller of the two ratios, so a square stays square. */
	public static int scale(Context context, int size) {
		// For example, on a 1024x600 screen the ratios are 0.8 and about 0.83, so 100 becomes 80.
		return Math.round(size * Math.min(widthRatio(context), heightRatio(context)));
	}

	public static int getScaledSize(Context context, int size) {
		return scale(context, size);
	}

	public static int scaleSize(Context context, int size) {
		return scale(context, size);
	}

	public static int getScaledTextSize(Context context, int size) {
		return scaleTextSize(context, size);
	}

	public static int scaleTextSize(Context context, int size) {
		// Text sizes follow the vertical ratio.
		return scaleHeight(context, size);
	}

	/** Scales the given width, height and margins in place and hands the same object back. */
	public static ViewGroup.LayoutParams scaleLayoutParams(View view, ViewGroup.LayoutParams params) {
		if (params == null)
			return null;
		Context context = view.getContext();
		// Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT, which are negative,
		// pass unchanged.
		if (params.width > 0)
			params.width = scaleWidth(context, params.width);
		if (params.height > 0)
			params.height = scaleHeight(context, params.height);
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
			// Horizontal margins use the width ratio and vertical margins the height ratio; zero
			// margins stay zero.
			m.setMargins(scaleWidth(context, m.leftMargin), scaleHeight(context, m.topMargin),
					scaleWidth(context, m.rightMargin), scaleHeight(context, m.bottomMargin));
		}
		return params;
	}

	public static ViewGroup.LayoutParams adjustLayoutParams(View view, ViewGroup.LayoutParams params) {
		return scaleLayoutParams(view, params);
	}

	private static float widthRatio(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The longer side is divided by 1280, in either orientation.
		return Math.max(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH;
	}

	private static float heightRatio(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The shorter side is divided by 720, so a 1080-pixel short side gives 1.5.
		return Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_HEIGHT;
	}
}
