/*
 * Shows the next poster by alternating between two ImageViews. On an even slideIndex, posterOne
 * slides in with the next URL while posterTwo slides out and is hidden when its animation ends; on
 * an odd index the roles swap. Each shown URL is counted, slideIndex advances, and the task
 * reposts itself after slideDelay. An empty posterUrls ends the loop, because nothing is reposted.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.dev.common.R;

class SlideshowRunnable implements Runnable {

    SlideshowRunnable(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    final ScreenSaverActivity activity;

    @Override
    public void run() {
        if (!activity.posterUrls.isEmpty()) {
            try {
                if (activity.slideIndex % 2 == 0) {
                    activity.posterOne.setVisibility(View.VISIBLE);
                    activity.posterOne.setAnimation(AnimationUtils
                            .loadAnimation(
                                    activity.getApplicationContext(),
                                    R.anim.screen_right_in));
                    // The index wraps with modulo, e.g. three posters and slideIndex 4 give entry
                    // 1, so the slides cycle through the list.
                    String url = (String) activity.posterUrls
                            .get(activity.slideIndex
                                    % activity.posterUrls.size());
                    // The count is taken when the slide is requested, whether or not the image
                    // loads.
                    activity.recordUrlCount(url);
                    ImageLoader.getInstance().displayImage(url,
                            activity.posterOne, activity.displayOptions);
                    Animation anim = AnimationUtils.loadAnimation(
                            activity.getApplicationContext(),
                            R.anim.screen_left_out);
                    activity.posterTwo.setAnimation(anim);
                    anim.setAnimationListener(new HideSecondPosterListener(this));
                } else {

                    activity.posterTwo.setAnimation(AnimationUtils
                            .loadAnimation(
                                    activity.getApplicationContext(),
                                    R.anim.screen_right_in));
                    activity.posterTwo.setVisibility(View.VISIBLE);
                    String url = (String) activity.posterUrls
                            .get(activity.slideIndex
                                    % activity.posterUrls.size());
                    activity.recordUrlCount(url);
                    ImageLoader.getInstance().displayImage(url,
                            activity.posterTwo, activity.displayOptions);
                    Animation anim = AnimationUtils.loadAnimation(
                            activity.getApplicationContext(),
                            R.anim.screen_left_out);
                    activity.posterOne.setAnimation(anim);
                    anim.setAnimationListener(new HideFirstPosterListener(this));
                }
                activity.slideIndex++;
                // Reposting slideshowTask, the field holding this same instance, keeps only one
                // loop running; finish removes it from the handler.
                activity.handler.postDelayed(activity.slideshowTask,
                        activity.slideDelay);
            } catch (Throwable t) {
                // A failure is printed and ends the loop, because the repost is inside the try.
                t.printStackTrace();
            }
        }
    }
}
