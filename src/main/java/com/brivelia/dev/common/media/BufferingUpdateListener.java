/*
 * Relays MediaPlayer buffering progress into the shared VideoView. The percent is stored in
 * bufferPercent first, then passed to the optional bufferingListener with the view as the source.
 */
package com.brivelia.dev.common.media;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    BufferingUpdateListener(VideoView videoView) {
        this.videoView = videoView;
    }

    final VideoView videoView;

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.bufferPercent = percent;
        if (videoView.bufferingListener != null) {
            videoView.bufferingListener.onBufferingUpdate(videoView, percent);
        }
    }
}
