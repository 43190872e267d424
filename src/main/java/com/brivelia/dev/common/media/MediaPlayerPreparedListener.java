/*
 * Runs when MediaPlayer finishes preparing. It sets currentState to 2, copies the video size,
 * removes the pending 5000 message, applies any positive seekWhenPrepared and notifies listeners
 * before deciding whether to start.
 */
package com.brivelia.dev.common.media;

import android.media.MediaPlayer;

class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    MediaPlayerPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    final VideoView videoView;

    public void onPrepared(MediaPlayer mp) {
        try {
            videoView.currentState = 2;
            videoView.videoWidth = mp.getVideoWidth();
            videoView.videoHeight = mp.getVideoHeight();
            videoView.handler.removeMessages(5000);
            if (videoView.seekWhenPrepared > 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.notifyPrepared(videoView);
            // A zero product means the size is unknown, so playback starts whenever targetState is
            // 3. With a known size it starts only if the surface already matches, e.g. a 1280x720
            // video on a 1280x720 surface; otherwise surfaceChanged starts it later.
            if (videoView.videoWidth * videoView.videoHeight != 0) {
                videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
                if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight && videoView.targetState == 3) {
                    videoView.start();
                }
            } else if (videoView.targetState == 3) {
                videoView.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
