/*
 * Shows the lessons a SpecialDetailLoader holds as single-line text rows for a play activity. The
 * loader is read on every call, so the rows follow its lesson list and current index without
 * keeping a copy. The selected position is kept here and set from outside.
 */
package com.brivelia.study.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.study.activity.StudyPlaylActivity;
import com.brivelia.study.special.LessonItem;
import com.brivelia.study.special.SpecialDetailLoader;

/**
 * 课程分集列表: one row a lesson, "index title duration"; the playing lesson is highlighted.
 */
public class LessonAdapter extends BaseAdapter {

	private final StudyPlaylActivity activity;
	private final SpecialDetailLoader loader;
	/**
	 * -1 means no row is selected, so no row gets the highlight background.
	 */
	private int selectedPosition = -1;

	public LessonAdapter(StudyPlaylActivity activity, SpecialDetailLoader loader) {
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public int getCount() {
		// A null lesson list counts as empty, so no rows show before the loader has lessons.
		return loader.getLessons() == null ? 0 : loader.getLessons().size();
	}

	@Override
	public Object getItem(int position) {
		return getVideoItem(position);
	}

	public LessonItem getVideoItem(int position) {
		// Unlike getCount, this assumes the list is present and the position is in range.
		return (LessonItem) loader.getLessons().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list is reordered.
		return position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Casting is sound because this adapter only ever returns TextViews, and setup below runs
		// only for new rows, so recycled rows keep their size and padding.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(activity);
			row.setSingleLine();
			row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleTextSize(activity, 24));
			int pad = DimenUtils.scale(activity, 12);
			row.setPadding(pad, pad, pad, pad);
		}
		LessonItem lesson = getVideoItem(position);
		row.setText(lesson.getIndexText(activity) + "  " + lesson.getTitle() + "  " + lesson.getDuration());
		// The playing lesson and the selected row are marked separately, one by text colour and
		// the other by a translucent background, so a single row can show both.
		boolean playing = position == loader.getCurrentIndex();
		row.setTextColor(playing ? 0xFFFF911C : Color.WHITE);
		row.setBackgroundColor(position == selectedPosition ? 0x33FFFFFF : Color.TRANSPARENT);
		return row;
	}
}
