/*
 * Routes addView through DimenUtils.scaleLayoutParams, so each child's layout params are scaled
 * for the screen before the platform ViewFlipper receives them.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.dev.common.util.DimenUtils;

/**
 * A ViewFlipper that can scale its children's layout to the screen; off, it is a plain one.
 */
public class ViewFlipper extends android.widget.ViewFlipper {

	/**
	 * This is on by default. Scaling happens inside addView, so changing it affects only children
	 * added afterwards.
	 */
	private boolean autoFit = true;

	public ViewFlipper(Context context) {
		super(context);
	}

	public void setEnabledAutoFit(boolean enabled) {
		autoFit = enabled;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The params object is scaled in place and then passed on, and a null params stays null.
		super.addView(child, index, autoFit ? DimenUtils.scaleLayoutParams(child, params) : params);
	}
}
