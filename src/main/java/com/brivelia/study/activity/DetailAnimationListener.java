/*
 * When a view animation finishes, hides the navigation container and gives the first navigation
 * entry a frame-by-frame expand drawable, which then starts playing. The start and repeat
 * callbacks do nothing.
 */
package com.brivelia.study.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;

import com.brivelia.vststudy.R;

class DetailAnimationListener implements Animation.AnimationListener {
	final StudyDetailActivity activity;

	DetailAnimationListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The finished tween is detached from the view before its background is replaced.
		this.activity.navigateFirst.clearAnimation();
		this.activity.navigateContainer.setVisibility(View.INVISIBLE);
		this.activity.navigateFirst
				.setBackgroundResource(R.drawable.second_title_expand);
		// The cast needs second_title_expand to be an AnimationDrawable, or it throws
		// ClassCastException. The drawable is kept in the activity's navAnimation field.
		this.activity.navAnimation = (AnimationDrawable) this.activity.navigateFirst
				.getBackground();
		this.activity.navAnimation.start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
