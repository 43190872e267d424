/*
 * Turns LibVLC events into VideoView state changes and listener calls, using the VideoPlayer
 * listener as the source. Each event arrives as a Message whose data Bundle holds an int "event"
 * and, for buffering, a float "data". Nothing happens when the listener is null, unknown events
 * are ignored, and any throwable is printed rather than propagated.
 */
package com.brivelia.dev.common.media;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.videolan.libvlc.EventHandler;

class VideoEventHandler extends Handler {
    final VideoView videoView;

    public VideoEventHandler(VideoView videoView, VideoPlayer listener) {
        super();
        this.videoView = videoView;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (listener != null) {
                Bundle data = msg.getData();
                switch (data.getInt("event")) {
                    case EventHandler.MediaPlayerBuffering: {
                        float bufferPercent = data.getFloat("data");
                        if (videoView.infoListener != null) {
                            // Below 100 percent is reported as MEDIA_INFO_BUFFERING_START and 100
                            // or more as BUFFERING_END. For example, 42.7 becomes a start with
                            // extra 42 after the int cast. Nothing is sent unless infoListener is
                            // set.
                            if (bufferPercent < 100.0F) {
                                videoView.onVideoEvent(listener, MediaPlayer.MEDIA_INFO_BUFFERING_START, (int) bufferPercent, null);
                            } else {
                                videoView.onVideoEvent(listener, MediaPlayer.MEDIA_INFO_BUFFERING_END, (int) bufferPercent, null);
                            }
                        }
                        return;
                    }
                    case EventHandler.MediaPlayerPlaying: {
                        // Playing is treated as prepared. State 2 is set before notifyPrepared,
                        // the pending seek is applied, and then both states move to 3.
                        videoView.currentState = 2;
                        videoView.notifyPrepared(videoView);
                        if (videoView.seekWhenPrepared > 0) {
                            videoView.seekTo(videoView.seekWhenPrepared);
                        }
                        videoView.currentState = 3;
                        videoView.targetState = 3;
                        return;
                    }
                    case EventHandler.MediaPlayerEndReached: {
                        // End of media sets both states to 5 before completionListener is called.
                        videoView.currentState = 5;
                        videoView.targetState = 5;
                        if (videoView.completionListener != null) {
                            videoView.completionListener.onCompletion(listener);
                        }
                        return;
                    }
                    case EventHandler.MediaPlayerEncounteredError: {
                        videoView.currentState = -1;
                        videoView.targetState = -1;
                        if (videoView.errorListener != null) {
                            // Engine errors are reported with code 1001 and extra 0.
                            videoView.errorListener.onError(listener, 1001, 0);
                        }
                        return;
                    }
                    case EventHandler.MediaPlayerPositionChanged: {
                        // Position changes are passed on as event 1004 with extra 0.
                        videoView.onVideoEvent(listener, 1004, 0, null);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Source passed to every listener call; when it is null, all handling is skipped.
     */
    private VideoPlayer listener = null;
}
