/*
 * Plain holder keyed by episode number; a missing key shows as an empty list.
 */
package net.elnerex.v2.extra.media.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gossip about the actors, loaded from url, kept by episode.
 */
public class ActorGossips {
	public String url;
	public HashMap<Integer, ArrayList<ActorGossip>> gossips;
}
