package com.brivelia.study.activity;

import android.view.View;

class FocusVisibilityListener implements View.OnFocusChangeListener {
	final StudyPlaylActivity activity;

	FocusVisibilityListener(StudyPlaylActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onFocusChange(View v, boolean fc) {

		if (fc) { // getFocus
			if (!activity.fullScreen)
				activity.videoBg.setVisibility(View.VISIBLE);
		} else
			activity.videoBg.setVisibility(View.GONE);
	}

}
