package com.brivelia.study.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot layout listener that snaps the focus frame onto the target once the frame has a
 * position.
 */
class FocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View childView;
	final View targetView;
	final FocusManager owner;
	FocusLayoutListener(FocusManager focusManager, View childView, View targetView) {
		super();
		this.owner = focusManager;
		this.childView = childView;
		this.targetView = targetView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Wait until the child has been laid out before moving the focus onto the target
		if(childView.getX() != 0) {
			// A zero duration places the frame without animation. The listener then removes
			// itself; while x stays 0 it remains registered.
			owner.focusView(targetView, 0);
			childView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
