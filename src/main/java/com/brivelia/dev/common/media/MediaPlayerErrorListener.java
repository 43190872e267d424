/*
 * Handles MediaPlayer errors by setting both VideoView states to -1 and removing the pending 5000
 * message. The view's errorListener then decides the result: true only when that listener exists
 * and itself returns true, otherwise false.
 */
package com.brivelia.dev.common.media;

import android.media.MediaPlayer;
import android.util.Log;

class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {

    MediaPlayerErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    final VideoView videoView;

    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d("VideoView", "Error: " + framework_err + "," + impl_err);
        videoView.currentState = -1;
        videoView.targetState = -1;
        videoView.handler.removeMessages(5000);
        if (videoView.errorListener != null && videoView.errorListener.onError(videoView, framework_err, impl_err)) {
            return true;
        }
        return false;
    }
}
