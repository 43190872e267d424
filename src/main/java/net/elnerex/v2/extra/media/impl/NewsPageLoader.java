/*
 * Fetches one page through VideoDataLoader with the controller's origin URL, then adds it to the
 * controller's map of videos by type while holding a lock on that map, creating the type's list on
 * first use.
 */
package net.elnerex.v2.extra.media.impl;

import net.elnerex.v2.extra.media.model.NewsType;
import net.elnerex.v2.extra.media.model.NewsVideo;
import net.elnerex.v2.extra.media.model.VideoDataLoader;

import java.util.ArrayList;

/**
 * Loads one page of a news type's videos and appends it to the type's list; page -1 (all
 * loaded) loads nothing.
 */
class NewsPageLoader implements Runnable {
	final NewsController controller;
	final NewsType type;
	final int page;

	NewsPageLoader(NewsController controller, NewsType type, int page) {
		this.controller = controller;
		this.type = type;
		this.page = page;
	}

	@Override
	public void run() {
		if (page < 0)
			return;
		ArrayList videos = VideoDataLoader.fetchNewsVideos(type, page, controller.originUrl);
		// A failed fetch leaves the list unchanged.
		if (videos == null)
			return;
		synchronized (controller.videosByType) {
			ArrayList<NewsVideo> list = controller.videosByType.get(type);
			// Pages are taken to hold 30 items each: page 1 is added when the list is empty and
			// page 3 only when it holds 60, so a page that arrives out of order is dropped.
			if (list == null) {
				list = new ArrayList<NewsVideo>();
				controller.videosByType.put(type, list);
			}
			// Only the page that follows the loaded ones is appended, so a page that two
			// prefetches both asked for comes once.
			if (list.size() == (page - 1) * 30)
				list.addAll(videos);
		}
	}
}
