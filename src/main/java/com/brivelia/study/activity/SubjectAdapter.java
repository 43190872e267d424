/*
 * Supplies grid cells for subject study items. Each new cell is inflated from the subject item
 * layout, and its child views are cached in a SubjectViewHolder kept as the tag. Recycled cells
 * reuse that holder, so each bind only sets the title, description, school and image.
 * DetailItemSelectedListener gives the slide-in description animation only to cells from this
 * adapter type.
 */
package com.brivelia.study.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.study.special.StudyItem;
import com.brivelia.vststudy.R;

class SubjectAdapter extends ArrayAdapter<StudyItem> {
	LayoutInflater inflater;
	final StudyDetailActivity activity;

	public SubjectAdapter(StudyDetailActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudyItem item = getItem(position);
		SubjectViewHolder holder;
		// A new cell is inflated and its children are looked up once. A recycled cell must carry
		// the holder this branch stored.
		if (null == convertView) {
			holder = new SubjectViewHolder(activity);
			convertView = inflater.inflate(R.layout.item_grid_subject_study,
					parent, false);

			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grid_subject_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_grid_subject_name);
			holder.school = (TextView) convertView
					.findViewById(R.id.item_grid_subject_school);
			holder.descLayout = convertView
					.findViewById(R.id.item_grid_subject_desc_layout);
			holder.desc = (TextView) convertView
					.findViewById(R.id.item_grid_subject_desc);
			holder.playButton = convertView
					.findViewById(R.id.item_grid_subject_play);
			holder.shadow = convertView
					.findViewById(R.id.item_grid_subject_shadow);

			// Padding comes from dimension resources scaled by DimenUtils and is applied only when
			// the cell is created, so recycled cells keep it.
			convertView.setPadding(
					0,
					DimenUtils
							.scale(activity, activity
									.getResources()
									.getDimensionPixelSize(
											R.dimen.item_subjectFrg_padding_top)),
					0,
					DimenUtils
							.scale(activity,
									activity.getResources()
											.getDimensionPixelSize(
													R.dimen.item_subjectFrg_padding_bottom)));

			convertView.setTag(holder);
		} else {
			holder = (SubjectViewHolder) convertView.getTag();
		}

		holder.name.setText(item.getTitle());
		holder.desc.setText(item.getDesc());
		holder.school.setText(item.getSchool());
		// The image comes from getImageUrl, whereas EducationAdapter loads getCoverUrl.
		ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.image);
		return convertView;
	}
}
