/*
 * Reads and writes the view's layout params, not its measured size, so values such as MATCH_PARENT
 * come back unchanged. Each setter reassigns the params so the view is laid out again. A view
 * without layout params makes every accessor throw.
 */
package com.brivelia.study.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view's layout width and height as properties that an ObjectAnimator can animate.
 */
class ViewWrapper {
	private final View view;

	ViewWrapper(View view) {
		this.view = view;
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		view.setLayoutParams(lp);
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}
}
