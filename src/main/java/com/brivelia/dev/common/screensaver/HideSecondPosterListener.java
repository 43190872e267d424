package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;

class HideSecondPosterListener implements Animation.AnimationListener {

    HideSecondPosterListener(SlideshowRunnable this$0) {
        slideshow = this$0;
    }

    final SlideshowRunnable slideshow;

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    /**
     * Hides posterTwo once it has slid out, so only the incoming poster stays visible.
     */
    @Override
    public void onAnimationEnd(Animation arg0) {
        slideshow.activity.posterTwo.setVisibility(View.GONE);
    }
}
