package com.brivelia.study.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Clicking the item at a position switches to the same subject that selecting it would.
 */
class DetailItemClickListener2 implements AdapterView.OnItemClickListener {
	final StudyDetailActivity activity;

	DetailItemClickListener2(StudyDetailActivity aty) {
		activity = aty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectSubject(position);
	}
}
