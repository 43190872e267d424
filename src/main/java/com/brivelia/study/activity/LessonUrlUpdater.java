/*
 * Installs a newly loaded list of play URLs on the activity and starts playback of one of them. A
 * null or empty list instead shows an error toast.
 */
package com.brivelia.study.activity;

import com.brivelia.vststudy.R;

import java.util.ArrayList;

import net.elnerex.v2.extra.media.model.VideoUrl;

class LessonUrlUpdater implements Runnable {
	final PlaylLoadThread owner;
	final ArrayList urls;

	LessonUrlUpdater(PlaylLoadThread owner, ArrayList list) {
		this.owner = owner;
		urls = list;
	}

	public void run() {
		if (urls != null && !urls.isEmpty()) {
			owner.activity.videoUrls = urls;
			// The default is the last URL in the list; for example, with 3 URLs it picks index 2.
			owner.activity.currentUrl = (VideoUrl) owner.activity.videoUrls
					.get(-1 + owner.activity.videoUrls.size());
			int urlIndex = owner.activity.studyData.getMediaInfo().urlIndex;
			// A saved play record overrides the default only when its index is in range, so a
			// stored index 5 against 3 URLs falls back to index 2.
			if (owner.activity.studyData.isRecorded()
					&& urlIndex < owner.activity.videoUrls.size())
				owner.activity.currentUrl = (VideoUrl) owner.activity.videoUrls
						.get(urlIndex);
			owner.activity.playUrl(owner.activity.currentUrl);
		} else {
			owner.activity.showToast(owner.activity.getResources().getString(
					R.string.vodhttpRequestError2));
		}
	}
}
