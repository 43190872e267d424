/*
 * VideoView calls this from notifyPrepared after clearing its timeout.
 */
package com.brivelia.dev.common.media;

/**
 * Told when the media is ready to play.
 */
public interface OnPreparedListener {
	void onPrepared(VideoPlayer player);
}
