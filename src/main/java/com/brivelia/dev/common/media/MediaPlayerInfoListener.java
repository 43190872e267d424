/*
 * Forwards every MediaPlayer info event to VideoView.onVideoEvent, with the view as the source and
 * no extra object, and returns that method's result.
 */
package com.brivelia.dev.common.media;

import android.media.MediaPlayer;

class MediaPlayerInfoListener implements MediaPlayer.OnInfoListener {

    MediaPlayerInfoListener(VideoView videoView) {
        this.videoView = videoView;
    }

    final VideoView videoView;

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return videoView.onVideoEvent(videoView, what, extra, null);
    }
}
