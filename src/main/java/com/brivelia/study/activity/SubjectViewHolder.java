/*
 * Caches one study grid cell's child views. Both study adapters fill it, and
 * DetailItemSelectedListener reads it to highlight the cell.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SubjectViewHolder {
	ImageView image;
	TextView name, desc, school;
	View playButton;
	View descLayout;
	View shadow;
	final StudyDetailActivity activity;

	SubjectViewHolder(StudyDetailActivity activity) {
		this.activity = activity;
	}
}
