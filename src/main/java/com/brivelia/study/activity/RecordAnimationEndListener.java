/*
 * Runs when the record screen's animation ends. It returns focus to the content, hides the layout,
 * the shadow overlay and the clear tip, and shows both delete controls.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.view.animation.Animation;

class RecordAnimationEndListener implements Animation.AnimationListener {
	final StudyRecordActivity activity;

	RecordAnimationEndListener(StudyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// If records exist, focus returns to the remembered focusedView, and the focus overlay is
		// shown first unless that view is the list itself. If none exist, the list is made
		// focusable and focused.
		if (activity.adapter.getCount() > 0) {
			if (activity.listView != activity.focusedView) {
				activity.focusHelper.show();
			}
			activity.focusedView.requestFocus();
		} else {
			activity.listView.setFocusable(true);
			activity.listView.requestFocus();
		}

		activity.layout.setVisibility(View.GONE);
		activity.shadowView.setVisibility(View.GONE);
		activity.singleDelView.setVisibility(View.VISIBLE);
		activity.allDelView.setVisibility(View.VISIBLE);
		activity.clearTipView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
