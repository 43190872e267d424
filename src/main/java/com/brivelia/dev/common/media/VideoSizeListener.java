/*
 * Keeps the VideoView sized to the video when MediaPlayer reports a new size. The dimensions are
 * read again from the player, and a fixed surface size is set only when both are nonzero.
 * layoutVideo is always called with them and trailing arguments 1 and 1.
 */
package com.brivelia.dev.common.media;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    VideoSizeListener(VideoView videoView) {
        this.videoView = videoView;
    }

    final VideoView videoView;

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
       videoView.videoWidth = mp.getVideoWidth();
       videoView.videoHeight = mp.getVideoHeight();
       if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
           videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
       }
       videoView.layoutVideo(videoView.videoWidth, videoView.videoHeight, videoView.videoWidth, videoView.videoHeight, 1, 1);
    }
}
