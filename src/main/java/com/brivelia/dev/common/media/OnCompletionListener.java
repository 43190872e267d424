/*
 * Called once playback reaches the end of the media.
 */
package com.brivelia.dev.common.media;

/**
 * Told when the media has played to its end.
 */
public interface OnCompletionListener {
	void onCompletion(VideoPlayer player);
}
