/*
 * Asks the shared ImageLoader to load every URL in the activity's posterUrls, with no listener, so
 * the images are loaded before their slides come up. An empty list does nothing.
 */
package com.brivelia.dev.common.screensaver;

import com.nostra13.universalimageloader.core.ImageLoader;

class PreloadImagesRunnable implements Runnable {

    PreloadImagesRunnable(FetchPostersTask request) {
        task = request;
    }

    final FetchPostersTask task;

    @Override
    public void run() {
        if (!task.activity.posterUrls.isEmpty()) {
            for (int i = 0; i < task.activity.posterUrls.size(); i++) {
                ImageLoader.getInstance().loadImage(
                        (String) task.activity.posterUrls.get(i), null);
            }
        }
    }
}
