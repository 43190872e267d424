/*
 * Plain holder for one cell of the panel's related-videos grid.
 */
package net.elnerex.v2.extra.media.model;

/**
 * A related video: uuid, title and picture.
 */
public class GuessItem {
	public String uuid;
	public String title;
	public String imageUrl;
}
