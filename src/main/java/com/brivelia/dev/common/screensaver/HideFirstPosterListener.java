/*
 * Hides posterOne with GONE when its slide-out animation ends. SlideshowRunnable attaches this
 * listener on odd slides, when posterTwo slides in. The start and repeat callbacks do nothing.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;

class HideFirstPosterListener implements Animation.AnimationListener {

    HideFirstPosterListener(SlideshowRunnable slideshow) {
        this.slideshow = slideshow;
    }

    final SlideshowRunnable slideshow;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        slideshow.activity.posterOne.setVisibility(View.GONE);
    }
}
