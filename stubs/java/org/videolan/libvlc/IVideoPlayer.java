/*
 * Stand-in for LibVLC (a video decoding engine that is not rebuilt here): the view that shows
 * its picture.
 */
package org.videolan.libvlc;

public interface IVideoPlayer {
	void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
}
