package com.brivelia.dev.common.media;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    BufferingUpdateListener(VideoView this$0) {
        videoView = this$0;
    }

    final VideoView videoView;

    /**
     * The percent is stored first, so the view keeps the latest value even with no listener set.
     */
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.bufferPercent = percent;
        if (videoView.bufferingListener != null) {
            videoView.bufferingListener.onBufferingUpdate(videoView, percent);
        }
    }
}
