/*
 * Expands the detail screen's navigation when a view gains focus and navExpanded is false. Losing
 * focus, or gaining it while already expanded, does nothing.
 */
package com.brivelia.study.activity;

import android.view.View;

class DetailFocusListener implements View.OnFocusChangeListener {
	final StudyDetailActivity activity;

	DetailFocusListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && !this.activity.navExpanded) {
			this.activity.expandNavigation();
		}
	}

}
