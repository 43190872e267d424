/*
 * Expands the detail screen's navigation on a click, but only while the activity's navExpanded
 * flag is false.
 */
package com.brivelia.study.activity;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final StudyDetailActivity activity;

	DetailClickListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.navExpanded) {
			this.activity.expandNavigation();
		}
	}

}
