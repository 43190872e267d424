/*
 * Plain holder of a video's base info, kept inside InteractInfo.
 */
package net.elnerex.v2.extra.media.model;

/**
 * Title, picture, description and update count of a video.
 */
public class VideoBaseInfo {
	public String title;
	public String pic;
	public String content;
	public int update;
}
