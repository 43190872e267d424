/*
 * Stand-in for LibVLC's media list: the media to play, with the options given for them.
 */
package org.videolan.libvlc;

import java.util.ArrayList;

public class MediaList {

	private final ArrayList<Media> media = new ArrayList<Media>();
	private final ArrayList<String> params = new ArrayList<String>();

	public void add(Media m, String[] options) {
		media.add(m);
	}

	public void addParams(Object options) {
		if (options != null)
			params.add(String.valueOf(options));
	}

	public int size() {
		return media.size();
	}

	public Media get(int index) {
		return media.get(index);
	}
}
