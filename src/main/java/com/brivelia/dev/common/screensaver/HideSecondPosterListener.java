/*
 * Hides posterTwo with GONE when its slide-out animation ends. SlideshowRunnable attaches this
 * listener on even slides, when posterOne slides in. The start and repeat callbacks do nothing.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;

class HideSecondPosterListener implements Animation.AnimationListener {

    HideSecondPosterListener(SlideshowRunnable slideshow) {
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
        slideshow.activity.posterTwo.setVisibility(View.GONE);
    }
}
