/*
 * VideoView implements this interface; there, setPlayType and setDataSource simply forward to
 * setDecodeType and setVideoPath.
 */
package com.brivelia.dev.common.media;

/**
 * A player of one media address, as its controls drive it.
 */
public interface VideoPlayer {

	/** 100 plays with Android's MediaPlayer, other types with LibVLC. */
	void setDecodeType(int type);

	void setPlayType(int type);

	void setDataSource(String path, Object params);

	void setVideoPath(String path, Object params);

	void start();

	void pause();

	/**
	 * The position is in milliseconds, as are getPosition and getDuration.
	 */
	void seekTo(int msec);

	boolean isPlaying();

	long getPosition();

	long getDuration();

	/** 1 keeps the video's aspect, 2 fills the view. */
	void setDisplayMode(int mode);

	int getScaleSize();
}
