/*
 * Plain holder. InteractPanel lists only the map's keys, in insertion order.
 */
package net.elnerex.v2.extra.media.model;

import java.util.LinkedHashMap;

/**
 * The actors of a video by name, with their links, loaded from url.
 */
public class VideoActorsInfo {
	public String url;
	public LinkedHashMap actors;
}
