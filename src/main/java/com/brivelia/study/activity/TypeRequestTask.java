/*
 * Loads the detail screen's navigation data, then starts the first page load. It requests the
 * second-level URL built from the intent link and sorts each data entry into navigation areas or
 * subject items. It then asks the UI handler to fill the subject list. When subjects exist, it
 * selects the first, advances loadStep and posts pageLoader to workHandler.
 */
package com.brivelia.study.activity;

import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.http.HttpUtils;
import com.brivelia.study.config.DataHelper;
import com.brivelia.study.config.StudyApiUrls;
import com.brivelia.study.special.LinkItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TypeRequestTask implements Runnable {
	final StudyDetailActivity activity;

	TypeRequestTask(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.sendEmptyMessage(DetailHandler.SHOW_PROGRESS);
		String url = String.format(StudyApiUrls.secondUrl,
				activity.getIntent().getStringExtra("link"),
				DataHelper.getQueryType(activity),
				AppUtils.getCommonParams(activity));
		String ret = HttpUtils.get(url);

		activity.uiHandler.sendEmptyMessage(DetailHandler.HIDE_PROGRESS);

		Log.d("big", "mTypeRequest url-->" + url);
		Log.d("big", "mTypeRequest ret-->" + ret);
		// An empty or null response sends no FILL_SUBJECTS and starts no page load. The progress
		// is left hidden and both lists are left unchanged.
		if (!TextUtils.isEmpty(ret)) {
			try {
				JSONObject json = new JSONObject(ret);
				JSONArray infoArray = json.getJSONArray("data");
				for (int i = 0; i < infoArray.length(); i++) {
					JSONObject obj = infoArray.getJSONObject(i);
					// An entry with an "area" array feeds navSubjects, and otherwise one with an
					// "item" array feeds subjects. An entry with both counts only as area, and one
					// with neither is skipped.
					if (obj.has("area")) {
						JSONArray data = obj.getJSONArray("area");
						for (int j = 0; j < data.length(); j++) {
							activity.navSubjects.add(new LinkItem(data
									.getJSONObject(j)));
						}
					} else if (obj.has("item")) {
						JSONArray data = obj.getJSONArray("item");
						for (int k = 0; k < data.length(); k++) {
							activity.subjects.add(new LinkItem(data
									.getJSONObject(k)));
						}
					}
				}
			} catch (JSONException e) {
				// After a parse error, the items added before it are kept and the lists are still
				// filled.
				e.printStackTrace();
			}

			activity.uiHandler.sendEmptyMessage(DetailHandler.FILL_SUBJECTS);

			if (activity.subjects.size() > 0) {
				activity.currentSubject = (LinkItem) activity.subjects.get(0);
				// loadStep is increased before the page task runs. If it started at 0, the first
				// request asks for page 1.
				activity.loadStep++;
				StudyDetailActivity.workHandler.post(activity.pageLoader);
			}
		}
	}
}
