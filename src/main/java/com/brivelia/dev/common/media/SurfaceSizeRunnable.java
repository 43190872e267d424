/*
 * Replays the six values from setSurfaceSize into layoutVideo in the same order they were packed.
 */
package com.brivelia.dev.common.media;

/**
 * Lays the video out on the main thread for the size LibVLC reported.
 */
class SurfaceSizeRunnable implements Runnable {
	final VideoView videoView;
	final int[] size;

	SurfaceSizeRunnable(VideoView videoView, int[] size) {
		this.videoView = videoView;
		this.size = size;
	}

	@Override
	public void run() {
		videoView.layoutVideo(size[0], size[1], size[2], size[3], size[4], size[5]);
	}
}
