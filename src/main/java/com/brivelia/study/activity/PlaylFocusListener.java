/*
 * Switches the playlist's selector between green and transparent as its focus changes, and hides
 * the video background when focus arrives. Losing focus leaves the background as it was.
 */
package com.brivelia.study.activity;

import android.view.View;

import com.brivelia.vststudy.R;

class PlaylFocusListener implements View.OnFocusChangeListener {
	final StudyPlaylActivity activity;

	PlaylFocusListener(StudyPlaylActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.activity.listView.setSelector(this.activity.getResources()
					.getDrawable(R.color.green_selected));
			this.activity.videoBg.setVisibility(View.GONE);
		} else {
			this.activity.listView.setSelector(this.activity.getResources()
					.getDrawable(android.R.color.transparent));
		}
	}
}
