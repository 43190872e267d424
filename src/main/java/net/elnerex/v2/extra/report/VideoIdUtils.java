/*
 * Turns a uuid into the dash-free lower-case id of play reports, e.g. "AB-12" becomes "ab12"; null
 * gives an empty string.
 */
package net.elnerex.v2.extra.report;

/**
 * The media id a play report carries for a video.
 */
public class VideoIdUtils {

	/** The video's uuid without its dashes, in lower case; "" for none. */
	public static String toMvid(String uuid) {
		return uuid == null ? "" : uuid.replace("-", "").toLowerCase();
	}
}
