/*
 * Calls the touch control's updateProgress on message 1 and ignores any other message.
 */
package net.elnerex.v2.extra.media.pager;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 refreshes the touch control's progress (and posts the next refresh).
 */
class ProgressHandler extends Handler {
	final TouchControlView owner;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds it, so it must be
	 * built on a looper thread such as the UI thread.
	 */
	ProgressHandler(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			owner.updateProgress();
	}
}
