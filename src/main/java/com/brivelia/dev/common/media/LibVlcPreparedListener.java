/*
 * Starts LibVLC playback once the engine reports it is prepared, working only through the
 * VideoView's shared fields. If loading has not finished, the view's libVLC is dropped and nothing
 * plays. Otherwise the surface is attached, the screen is kept on and the view's VLC event handler
 * is registered. A fresh media list is then built from videoUri and mediaParams. Any throwable
 * sets both states to -1, removes the pending 5000 message and reports error 1 to errorListener.
 */
package com.brivelia.dev.common.media;

import android.util.Log;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;

class LibVlcPreparedListener implements LibVLC.OnPreparedListener {

    LibVlcPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    final VideoView videoView;

    public void onPrepared(LibVLC mp) {
        Log.e("VideoView", "LibVLC.OnPreparedListener onPrepared............");
        try {
            if (!videoView.libVLC.isLoadFinish()) {
                videoView.libVLC = null;
            }
            if (videoView.libVLC != null) {
                videoView.libVLC.attachSurface(videoView.surfaceHolder.getSurface(), videoView.surfaceOwner);
                videoView.surfaceHolder.setKeepScreenOn(true);
                EventHandler.getInstance().addHandler(videoView.vlcEventHandler);
                videoView.setKeepScreenOn(true);
                videoView.libVLC.setMediaList();
                videoView.libVLC.getMediaList().add(new Media(videoView.libVLC, videoView.videoUri.toString()), null);
                videoView.libVLC.getMediaList().addParams(videoView.mediaParams);
                // Plays the last entry, which is the media added just above.
                videoView.libVLC.playIndex(videoView.libVLC.getMediaList().size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            videoView.currentState = -1;
            videoView.targetState = -1;
            videoView.handler.removeMessages(5000);
            if (videoView.errorListener != null) {
                videoView.errorListener.onError(videoView, 1, 0);
            }
        }
    }
}
