/*
 * Shows the activity's video background when the watched view gains focus, except in full screen.
 * Whenever focus is lost, it hides the background with GONE.
 */
package com.brivelia.study.activity;

import android.view.View;

class FocusVisibilityListener implements View.OnFocusChangeListener {
	final StudyPlaylActivity activity;

	FocusVisibilityListener(StudyPlaylActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) { // getFocus
			if (!activity.fullScreen)
				activity.videoBg.setVisibility(View.VISIBLE);
		} else
			activity.videoBg.setVisibility(View.GONE);
	}

}
