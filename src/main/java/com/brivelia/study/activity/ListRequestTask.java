/*
 * Fetches one page of videos for the detail screen and passes it to the UI. It sends an analytics
 * event, shows progress through uiHandler, and builds one of three request URLs from the adapter
 * type, the current subject and loadStep. It then performs an HTTP GET. On a non-empty response it
 * stores the result count, page count and current page in the activity, then posts a
 * ListUpdateTask with the data array. loadStep must already hold the page to request when run
 * begins.
 */
package com.brivelia.study.activity;

import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.http.HttpUtils;
import com.brivelia.study.config.DataHelper;
import com.brivelia.study.config.StudyApiUrls;
import com.brivelia.vststudy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListRequestTask implements Runnable {
	final StudyDetailActivity activity;

	ListRequestTask(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("study_detail_left_belong", activity.getIntent()
					.getStringExtra("type"));
			if (null != activity.currentSubject) {
				json.put("study_detail_left_type",
						activity.currentSubject.getName());
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		EventTracker.trackEvent(activity, "study_action_list_left", json);

		// Progress is shown before the request and hidden after it, whether or not the response
		// turns out usable.
		activity.uiHandler.sendEmptyMessage(DetailHandler.SHOW_PROGRESS);

		String url = null;
		// Three URL forms exist. Education pages use the intent link with the step second. The
		// "all" subject, or no subject yet, uses the intent link, and other subjects use their own
		// link, both with the step first.
		if (activity.gridAdapter instanceof EducationAdapter) {
			url = String.format(StudyApiUrls.itemVideosPageUrl,
					activity.getIntent().getStringExtra("link"),
					String.valueOf(activity.loadStep),
					AppUtils.getCommonParams(activity));
		} else if (activity.currentSubject == null || activity.currentSubject.getName().equals(
				activity.getResources().getString(
						R.string.subject_navigate_all))) {
			url = String.format(StudyApiUrls.videoListUrl,
					String.valueOf(activity.loadStep), activity.getIntent()
							.getStringExtra("link"), activity.areaParam,
					DataHelper.getQueryType(activity),
					AppUtils.getCommonParams(activity));
		} else {
			url = String.format(StudyApiUrls.itemVideosUrl,
					String.valueOf(activity.loadStep),
					activity.currentSubject.getLink(), activity.areaParam,
					DataHelper.getQueryType(activity),
					AppUtils.getCommonParams(activity));
		}
		// HttpUtils.get runs on whatever thread runs this task. Views are touched only through
		// uiHandler.
		String ret = HttpUtils.get(url);

		activity.uiHandler.sendEmptyMessage(DetailHandler.HIDE_PROGRESS);

		Log.d("big", "mListRequest url-->" + url);
		Log.d("big", "mListRequest ret-->" + ret);
		// A null or empty response leaves the activity's counters untouched and posts no update.
		if (!TextUtils.isEmpty(ret)) {
			try {
				JSONObject result = new JSONObject(ret);
				// A missing key stops the parse at that point. Counters already assigned keep
				// their new values, and no update is posted.
				JSONObject infoObj = result.getJSONObject("info");
				// For a response reporting 93 results over 5 pages on page 1, initialIndex,
				// loadLimit and loadStep become 93, 5 and 1.
				activity.initialIndex = infoObj.getInt("totalResults");
				activity.loadLimit = infoObj.getInt("totalPages");
				activity.loadStep = infoObj.getInt("currPage");
				JSONArray infoArray = result.getJSONArray("data");
				// The adapter is changed only inside the posted task, which runs on uiHandler's
				// thread.
				activity.uiHandler.post(new ListUpdateTask(this, infoArray));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
