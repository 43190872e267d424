/*
 * Receives the error codes; returning true reports the error as handled.
 */
package com.brivelia.dev.common.media;

/**
 * Told of a playback error; returns true when it handled it.
 */
public interface OnErrorListener {
	boolean onError(VideoPlayer player, int what, int extra);
}
