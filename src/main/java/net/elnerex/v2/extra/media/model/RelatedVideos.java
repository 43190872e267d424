/*
 * Plain holder. A null videos list is shown by InteractPanel as an empty grid.
 */
package net.elnerex.v2.extra.media.model;

import java.util.ArrayList;

/**
 * Videos related to a video, loaded from url.
 */
public class RelatedVideos {
	public String url;
	public ArrayList<GuessItem> videos;
}
