/*
 * Stand-in for LibVLC's media: one location to play.
 */
package org.videolan.libvlc;

public class Media {

	final String location;

	public Media(LibVLC libVLC, String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}
}
