/*
 * Reacts to a fade animation on the play activity. When the animation starts, it moves focus to
 * the video view, and when it ends, it makes the menu invisible.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {
	final StudyPlaylActivity activity;

	FadeAnimationListener(StudyPlaylActivity activity) {
		super();
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.setMenuVisibility(View.INVISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		activity.videoView.requestFocus();
	}
}
