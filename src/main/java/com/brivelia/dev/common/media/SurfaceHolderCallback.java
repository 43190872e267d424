/*
 * Ties the VideoView's surface lifecycle to its two playback engines. On creation the holder is
 * stored, the surface prepared and initialUri loaded again. On a size change either MediaPlayer
 * starts once surface and video sizes match with targetState 3, or the surface is attached to a
 * LibVLC that has finished loading. On destruction both engines are torn down unless AppUtils says
 * the player should be kept.
 */
package com.brivelia.dev.common.media;

import android.util.Log;
import android.view.SurfaceHolder;

import com.brivelia.dev.common.util.AppUtils;

class SurfaceHolderCallback implements SurfaceHolder.Callback {
    SurfaceHolderCallback(VideoView videoView) {
        this.videoView = videoView;
    }
    final VideoView videoView;

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.i("VideoView", "**surfaceChanged**");
        // With playerType 100 the surface goes to mediaPlayer; any other type uses libVLC.
        if (videoView.playerType == 100) {
            videoView.surfaceWidth = w;
            videoView.surfaceHeight = h;
            boolean isValidState = videoView.targetState == 3;
            boolean hasValidSize = videoView.videoWidth == w && videoView.videoHeight == h;
            if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
                videoView.mediaPlayer.setDisplay(holder);
                videoView.start();
                // Any nonzero seekWhenPrepared is applied again after start.
                if (videoView.seekWhenPrepared != 0) {
                    videoView.seekTo(videoView.seekWhenPrepared);
                }
            }
        } else if (videoView.libVLC != null) {
            Log.i("VideoView", "mLibVLC.attachSurface................");
            if (videoView.libVLC.isLoadFinish()) {
                videoView.libVLC.attachSurface(holder.getSurface(), videoView);
            }
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("VideoView", "surfaceCreated");
        videoView.surfaceHolder = holder;
        videoView.prepareSurface();
        // The holder is stored before setVideoUri, because the prepared listeners read
        // surfaceHolder.
        videoView.setVideoUri(videoView.initialUri);
    }

    /**
     * Unless the player is meant to be kept, both states are cleared and both engines are released
     * and set to null; a LibVLC that was still preparing is dropped without a stop. The loading
     * dialog is dismissed in either case.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("VideoView", "surfaceDestroyed");
        if (!AppUtils.shouldKeepPlayer(videoView.appContext)) {
            // The state is read before it is cleared, so that a LibVLC at state 1 is dropped
            // without a stop.
            int state = videoView.currentState;
            videoView.surfaceHolder = null;
            videoView.currentState = 0;
            videoView.targetState = 0;
            if (videoView.mediaPlayer != null) {
                videoView.mediaPlayer.reset();
                videoView.mediaPlayer.release();
                videoView.mediaPlayer = null;
            }
            if (videoView.libVLC != null) {
                if (state != 1) {
                    videoView.libVLC.setMediaList();
                    if (videoView.libVLC.isLoadFinish()) {
                        videoView.libVLC.stop();
                        videoView.libVLC.detachSurface();
                    }
                }
                videoView.libVLC = null;
            }
        }
        if (videoView.loadingDialog != null && videoView.loadingDialog.isShowing()) {
            videoView.loadingDialog.dismiss();
        }
    }
}
