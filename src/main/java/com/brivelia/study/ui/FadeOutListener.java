/*
 * Finishes a delayed fade-out: when the fade animation ends, it clears the loader's bitmap,
 * removes the image view from its container, and then notifies the callback, if one is set.
 */
package com.brivelia.study.ui;

import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
	final FadeOutRunnable fadeRunnable;

	FadeOutListener(FadeOutRunnable fadeRunnable) {
		this.fadeRunnable = fadeRunnable;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fadeRunnable.loader.imageView.setImageBitmap(null);
		fadeRunnable.loader.container.removeView(fadeRunnable.loader.imageView);
		if (fadeRunnable.loader.callback != null) {
			fadeRunnable.loader.callback.onRemoved();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
