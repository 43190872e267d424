/*
 * Handles messages for StudyPlaylActivity on the handler's thread. One message type carries a
 * resolved video path in obj and, in its data bundle, the VideoUrl that path was resolved from.
 * The path is played only if that URL still equals the activity's currentUrl, so results for a
 * lesson the user has already left are dropped. Message 10 enters fullscreen when the player is
 * windowed and playing.
 */
package com.brivelia.study.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import net.elnerex.v2.extra.media.model.VideoUrl;

class PlaylHandler extends Handler {
    final StudyPlaylActivity activity;

    PlaylHandler(final StudyPlaylActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16777215: {
                Log.d("big", "FINAL_PLAY-->" + msg.obj);
                final Bundle bundle = msg.getData();
                // The "PARSEABLE" entry must hold the VideoUrl the path belongs to, because the
                // equals check against currentUrl decides whether the result is stale.
                final VideoUrl url = (VideoUrl) bundle.get("PARSEABLE");
                if (this.activity.currentUrl.equals(url)) {
                    Log.d("big", "mCurrentResolution-->" + msg.obj);
                    String videoPath = (String) msg.obj;
                    if (this.activity.videoView != null && videoPath != null) {
                        // A decodeType of 102 is passed to the view as 100, and any other value is
                        // passed unchanged.
                        if (this.activity.decodeType == 102) {
                            this.activity.videoView.setDecodeType(100);
                        } else {
                            this.activity.videoView.setDecodeType(this.activity.decodeType);
                        }
                        this.activity.videoView.setDataSource(videoPath, null);
                        this.activity.videoView.start();
                        // A positive savedPosition is applied once after start and then reset to
                        // 0, so a later load of another path starts from the beginning.
                        if (this.activity.savedPosition > 0) {
                            this.activity.videoView.seekTo(this.activity.savedPosition);
                            this.activity.savedPosition = 0;
                        }
                        break;
                    }
                }
                break;
            }
            case 10: {
                if (!this.activity.fullScreen && this.activity.isPlaying()) {
                    this.activity.enterFullScreen();
                    break;
                }
                break;
            }
        }
    }
}
