/*
 * Caches the child views of one record grid cell, so RecordAdapter looks them up once per inflated
 * cell rather than on each bind.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class RecordViewHolder {
	ImageView icon, border;
	TextView name, desc, teacher, lastView, label;
	View playButton, delButton;
	ProgressBar progress;

	final StudyRecordActivity activity;

	RecordViewHolder(StudyRecordActivity activity) {
		this.activity = activity;
	}
}
