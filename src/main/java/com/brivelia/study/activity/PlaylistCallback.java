/*
 * Forwards loader events to the play activity. Data ready builds the playlist, a selected lesson
 * refreshes the play info, and a load failure finishes the activity.
 */
package com.brivelia.study.activity;

import com.brivelia.study.special.LessonItem;
import com.brivelia.study.special.SpecialCallback;

class PlaylistCallback implements SpecialCallback {
	final StudyPlaylActivity activity;

	PlaylistCallback(StudyPlaylActivity activity) {
		this.activity = activity;
	}

	public void onDataReady() {
		activity.setupPlaylist();
	}

	public void onLessonSelected(LessonItem lessonItem) {
		activity.refreshPlayInfo(lessonItem);
	}

	public void onLoadFailed() {
		activity.finish();
	}
}
