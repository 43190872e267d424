/*
 * One lesson episode built from JSON. It reads the name and idx, plus the duration and link of the
 * first entry in its urls array. It also provides the index display text and a VideoUrl for
 * playback.
 */
package com.brivelia.study.special;

import android.content.Context;

import com.brivelia.vststudy.R;

import net.elnerex.v2.extra.media.model.VideoUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程分集
 */
public class LessonItem {

	private String title;
	private String url;
	private int index;
	private String duration;
	private boolean selected = false;

	/**
	 * A missing key or an empty urls array is caught and logged. Fields read before the failure
	 * keep their values, and the rest stay null or 0.
	 */
	public LessonItem(JSONObject obj) {
		try {
			this.title = obj.getString("name");
			this.index = obj.getInt("idx");
			JSONArray array = obj.getJSONArray("urls");
			JSONObject object = array.getJSONObject(0);
			this.duration = object.getString("dur");
			this.url = object.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getIndex() {
		return index;
	}

	public String getIndexText(Context context) {
		// Indexes above 1000 are shown as a bare number. Others fill the localized lesson-index
		// template; for example, 3 fills it with "3".
		if (index > 1000) {
			return String.valueOf(index);
		}

		return String.format(
				context.getResources().getString(R.string.study_lesson_index),
				String.valueOf(index));
	}

	public String getDuration() {
		return duration;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	/** The lesson's link as a play link to resolve. */
	public VideoUrl toVideoUrl(Context context) {
		// Only link is set; the other VideoUrl fields keep their defaults.
		VideoUrl videoUrl = new VideoUrl();
		videoUrl.link = url;
		return videoUrl;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public String toString() {
		return isSelected() + "///////" + getTitle() + "\t/\t" + getUrl();
	}
}
