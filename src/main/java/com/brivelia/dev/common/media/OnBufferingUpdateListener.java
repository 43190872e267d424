/*
 * Receives the buffered share of the media as a percentage.
 */
package com.brivelia.dev.common.media;

/**
 * Told how much of the media is buffered, in percent.
 */
public interface OnBufferingUpdateListener {
	void onBufferingUpdate(VideoPlayer player, int percent);
}
