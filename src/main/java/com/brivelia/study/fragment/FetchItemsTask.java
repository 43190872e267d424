/*
 * Fills MainFrag's items and typeItems lists from a URL built from the channel id and common
 * parameters. An empty reply falls back to the fragment's config JSON. Message 1 goes to the
 * fragment's handler once items holds anything.
 */
package com.brivelia.study.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.http.HttpUtils;
import com.brivelia.study.config.DataHelper;
import com.brivelia.study.config.StudyApiUrls;
import com.brivelia.study.special.LinkItem;
import com.brivelia.study.special.RecommendItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchItemsTask implements Runnable {
	final MainFrag fragment;

	FetchItemsTask(MainFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String homeUrl = String.format(StudyApiUrls.topUrl, DataHelper.getChannelId(fragment.getActivity()), AppUtils.getCommonParams(fragment.getActivity()));
		String json = HttpUtils.getString(homeUrl);
		Log.d("big", "url-->" + homeUrl);
		Log.d("big", "ret-->" + json);

		if (TextUtils.isEmpty(json)) {
			// If readConfigJson also returns empty, nothing is parsed and no message is sent.
			json = fragment.readConfigJson();
		}

		if (!TextUtils.isEmpty(json)) {
			try {
				// Both arrays are read before either loop, so a missing key adds nothing. A bad
				// element mid-loop keeps the entries added before it.
				JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
				JSONArray typeJsonAry = jsonObject.getJSONArray("item");
				JSONArray recommendJsonAry = jsonObject.getJSONArray("recommend");

				for (int i = 0; i < recommendJsonAry.length(); i++) {
					fragment.items.add(new RecommendItem(recommendJsonAry.getJSONObject(i)));
				}
				for (int i = 0; i < typeJsonAry.length(); i++) {
					fragment.typeItems.add(new LinkItem(typeJsonAry.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Entries are appended, not replacing earlier ones, and typeItems alone never triggers
			// the message.
			if (fragment.items.size() > 0) {
				fragment.handler.sendEmptyMessage(1);
			}
		}
	}
}
