/*
 * Plain holder. InteractPanel joins title and content into one page when an item opens.
 */
package net.elnerex.v2.extra.media.model;

/**
 * One gossip item.
 */
public class ActorGossip {
	public String title;
	public String content;
	public String actor;
	public String imageUrl;
}
