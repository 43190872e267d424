/*
 * Turns a list item click into a subject switch on the study detail activity, passing only the
 * clicked position.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Clicking the item at a position switches to the same subject that selecting it would.
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {
	final StudyDetailActivity activity;

	SubjectItemClickListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked view and row id are ignored, so the position alone picks the subject.
		activity.selectSubject(position);
	}
}
