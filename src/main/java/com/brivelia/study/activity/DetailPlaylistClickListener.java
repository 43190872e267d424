/*
 * Handles a tap on a grid item. It sends an analytics event describing the item and the context it
 * was opened from, then opens StudyPlaylActivity with the item's uuid as an extra.
 */
package com.brivelia.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.study.special.StudyItem;

import org.json.JSONException;
import org.json.JSONObject;

class DetailPlaylistClickListener implements AdapterView.OnItemClickListener {
	final StudyDetailActivity activity;

	DetailPlaylistClickListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid adapter is assumed to hold StudyItem objects, as SubjectAdapter and
		// EducationAdapter both do.
		String uuid = ((StudyItem) activity.gridAdapter.getItem(position))
				.getUuid();
		String title = ((StudyItem) activity.gridAdapter.getItem(position))
				.getTitle();

		JSONObject json = new JSONObject();
		try {
			json.put("study_detail_left_belong", activity.getIntent()
					.getStringExtra("type"));
			if (null != activity.currentSubject) {
				json.put("study_detail_left_type",
						activity.currentSubject.getName());
			}

			// The area value is the text after the first '=' in areaParam, so "area=5" gives "5".
			// areaParam must contain '=' for index 1 to exist.
			json.put("study_detail_area", activity.areaParam.split("=")[1]);
			json.put("study_detail_title", title);
			json.put("study_detail_uuid", uuid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EventTracker.trackEvent(activity, "study_action_list_item_click", json);

		Intent intent = new Intent(activity, StudyPlaylActivity.class);
		intent.putExtra("uuid", uuid);
		activity.startActivity(intent);
	}
}
