/*
 * Fetches the video URLs for one uuid on its own thread, then hands the list to a LessonUrlUpdater
 * run on the playlist activity's UI thread.
 */
package com.brivelia.study.activity;

import java.util.ArrayList;

import net.elnerex.v2.extra.media.model.VideoDataLoader;

class PlaylLoadThread extends Thread {

	final StudyPlaylActivity activity;
	final String uuid;

	PlaylLoadThread(StudyPlaylActivity activity, String uuid) {
		this.activity = activity;
		this.uuid = uuid;
	}

	@Override
	public void run() {
		ArrayList<String> urls = VideoDataLoader.fetchVideoUrls(
				this.activity, this.uuid);
		this.activity
				.runOnUiThread(new LessonUrlUpdater(this, urls));
	}
}
