/*
 * Forwards a navigation tab selection to the activity's selectSubject with the selected position.
 * Clearing the selection does nothing.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.widget.AdapterView;

class DetailTabSelectedListener implements AdapterView.OnItemSelectedListener {
	final StudyDetailActivity activity;

	DetailTabSelectedListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.selectSubject(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
