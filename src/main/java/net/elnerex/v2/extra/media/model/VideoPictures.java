/*
 * Plain holder. InteractPanel loads each url into its own 200dp-high image.
 */
package net.elnerex.v2.extra.media.model;

import java.util.ArrayList;

/**
 * The stills of a video, loaded from url.
 */
public class VideoPictures {
	public String url;
	public ArrayList<String> picUrls;
}
