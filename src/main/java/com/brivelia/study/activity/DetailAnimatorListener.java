/*
 * Reacts to the end of a property animation by calling the grid's item-selected listener again for
 * the current selection. The cancel, repeat and start callbacks are empty.
 */
package com.brivelia.study.activity;

import android.animation.Animator;

class DetailAnimatorListener implements Animator.AnimatorListener {
	final StudyDetailActivity activity;

	DetailAnimatorListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	/**
	 * The grid must have an item-selected listener set, or this call throws. The id argument
	 * passed is 0, not the row's real id.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		// re-run the selection handling for the currently selected grid item
		activity.grid
				.getOnItemSelectedListener()
				.onItemSelected(activity.grid,
						activity.grid.getSelectedView(),
						activity.grid.getSelectedItemPosition(), 0);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
