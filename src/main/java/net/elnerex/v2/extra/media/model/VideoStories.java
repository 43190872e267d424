/*
 * Plain holder. A missing episode key shows as an empty page.
 */
package net.elnerex.v2.extra.media.model;

import java.util.HashMap;

/**
 * The story of each episode, loaded from url.
 */
public class VideoStories {
	public String url;
	public HashMap<Integer, String> stories;
}
