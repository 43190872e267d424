/*
 * VideoView schedules message 5000 when it opens media and removes it once the media is prepared
 * or reopened. Any other message code is ignored.
 */
package com.brivelia.dev.common.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 5000: the media did not get prepared in time.
 */
class PrepareTimeoutHandler extends Handler {
	final VideoView videoView;

	PrepareTimeoutHandler(VideoView videoView) {
		// Binding to the main looper makes the timeout run on the UI thread whatever thread
		// scheduled it.
		super(Looper.getMainLooper());
		this.videoView = videoView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 5000)
			videoView.onPrepareTimeout();
	}
}
