/*
 * Run after a delay, it loads the fade-out animation for the loader's image view and starts it,
 * with a listener that removes the view once the fade ends.
 */
package com.brivelia.study.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivelia.vststudy.R;

class FadeOutRunnable implements Runnable {
	final PictureLoader loader;

	FadeOutRunnable(PictureLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		Animation anim = AnimationUtils.loadAnimation(
				loader.imageView.getContext(), R.anim.fade_out);
		anim.setAnimationListener(new FadeOutListener(this));
		loader.imageView.setAnimation(anim);
		anim.start();
	}
}
