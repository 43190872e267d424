/*
 * Attached to an item's scale-up animator, it asks the owning scroll view, not the item, for a new
 * layout when the animation starts; end, cancel and repeat do nothing.
 */
package com.brivelia.study.ui;

import android.animation.Animator;
import android.view.View;

/**
 * Lays the focused item out at its enlarged size as its scale-up animation starts.
 */
class ScaleUpListener implements Animator.AnimatorListener {
	final FocusedScrollView owner;
	final View view;

	ScaleUpListener(FocusedScrollView owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.requestLayout();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
