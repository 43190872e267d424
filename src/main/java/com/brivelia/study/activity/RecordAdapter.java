/*
 * Builds grid cells for viewing records. Each new cell is inflated once, and its child views are
 * cached in a RecordViewHolder kept as the view's tag. Every bind resets the text, icon and
 * progress, and the visibility of the progress bar, last-viewed text, label and delete button,
 * from the RecordItem at that position. That way a recycled cell does not keep another record's
 * values. The delete button follows the activity's deleteMode flag, so a change to that flag shows
 * when cells are next bound.
 */
package com.brivelia.study.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.vststudy.R;

import net.elnerex.v2.extra.media.model.RecordItem;

class RecordAdapter extends ArrayAdapter<RecordItem> {
	LayoutInflater inflater;
	final StudyRecordActivity activity;

	public RecordAdapter(StudyRecordActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordItem item = getItem(position);
		RecordViewHolder holder;
		// Only new cells build a holder. Recycled cells read back the holder stored in their tag.
		if (null == convertView) {
			holder = new RecordViewHolder(activity);
			convertView = inflater.inflate(R.layout.item_grid_record_study,
					parent, false);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_grid_record_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_grid_record_name);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.item_grid_record_progress);
			holder.lastView = (TextView) convertView
					.findViewById(R.id.item_grid_record_lastview);
			holder.teacher = (TextView) convertView
					.findViewById(R.id.item_grid_record_teacher);
			holder.label = (TextView) convertView
					.findViewById(R.id.item_grid_record_label);
			holder.desc = (TextView) convertView
					.findViewById(R.id.item_grid_record_desc);
			holder.playButton = convertView
					.findViewById(R.id.item_grid_record_play);
			holder.border = (ImageView) convertView
					.findViewById(R.id.item_grid_record_border);
			holder.delButton = convertView
					.findViewById(R.id.item_grid_record_del);

			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(item.imageUrl, holder.icon);
		holder.name.setText(item.title);
		// When the updated and total episode counts are equal, the finish string gets the total
		// alone. Otherwise record_desc gets the updated count and then the total, for example "12"
		// and "20".
		if (item.totalEpisodes == item.updatedEpisodes) {
			holder.desc.setText(String.format(activity.getResources()
					.getString(R.string.record_desc_finish), String
					.valueOf(item.totalEpisodes)));
		} else {
			holder.desc.setText(String.format(activity.getResources()
					.getString(R.string.record_desc), String.valueOf(item.updatedEpisodes),
					String.valueOf(item.totalEpisodes)));
		}
		holder.label.setText(String.format(activity.getResources().getString(
				R.string.favor_label), item.label));
		holder.teacher.setText(String.format(activity.getResources().getString(
				R.string.record_director), item.director));
		// The last-viewed text combines the last episode with the position formatted by the
		// activity's formatTime.
		holder.lastView.setText(String.format(activity.getResources()
				.getString(R.string.record_see_to), item.lastEpisode,
				activity.formatTime(item.position)));

		// Progress is an integer percentage of position over duration, so position 90 of duration
		// 360 gives 25. A zero or negative duration gives 0 rather than dividing by it.
		holder.progress.setProgress(item.duration <= 0 ? 0 : item.position * 100 / item.duration);

		// type 1 records show a label instead of the watch progress
		if (item.recordType == 1) {
			holder.progress.setVisibility(View.GONE);
			holder.lastView.setVisibility(View.GONE);
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.progress.setVisibility(View.VISIBLE);
			holder.lastView.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.GONE);
		}

		// The delete button is shown only while the activity's deleteMode flag is set.
		if (activity.deleteMode) {
			holder.delButton.setVisibility(View.VISIBLE);
		} else {
			holder.delButton.setVisibility(View.GONE);
		}
		return convertView;
	}

}
