/*
 * Applies the results of background requests to the detail activity's views on the thread whose
 * looper the no-argument Handler constructor binds, which is the creating thread. Request tasks
 * send SHOW_PROGRESS before their HTTP call and HIDE_PROGRESS after it. They send FILL_SUBJECTS
 * once subject data has been parsed.
 */
package com.brivelia.study.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brivelia.vststudy.R;

class DetailHandler extends Handler {
	final StudyDetailActivity activity;

	DetailHandler(StudyDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * These are message codes matched against msg.what. Any other code falls through the switch
	 * unhandled.
	 */
	static final int SHOW_PROGRESS = 0x2, FILL_SUBJECTS = 0x1,
			HIDE_PROGRESS = 0x3;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The item layout depends on whether the intent's "type" extra equals the international
		// subject type string. A missing extra makes equals return false and selects the subject
		// layout.
		case FILL_SUBJECTS:
			if (this.activity.getResources()
					.getString(R.string.subject_type_international)
					.equals(this.activity.getIntent().getStringExtra("type"))) {
				this.activity.fillSubjectList(this.activity.subjects,
						R.layout.item_list_school_study);
			} else {
				this.activity.fillSubjectList(this.activity.subjects,
						R.layout.item_list_subject_study);
			}
			// With two or more navigation subjects a navigation list is built. With zero or one,
			// the first entry is hidden and made unfocusable, and the type name is shown as plain
			// text.
			if (this.activity.navSubjects.size() > 1) {
				this.activity.buildNavigation();
			} else {
				this.activity.navigateFirst.setVisibility(View.INVISIBLE);
				this.activity.navigateFirst.setFocusable(false);
				this.activity.navigateDesc.setVisibility(View.VISIBLE);
				this.activity.navigateDesc.setText(this.activity.getIntent()
						.getStringExtra("type"));
			}
			break;

		case HIDE_PROGRESS:
			this.activity.progressBar.setVisibility(View.GONE);
			break;

		case SHOW_PROGRESS:
			this.activity.progressBar.setVisibility(View.VISIBLE);
			break;
		}
	}
}
