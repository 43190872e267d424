/*
 * Parses one detail response into the owning loader on the UI thread. It fills the header fields,
 * appends and sorts the lessons by index, and fills the play record, then looks up a saved record
 * for the same uuid and user. On success it reports data ready and selects lesson 0. An empty,
 * unparsable or lesson-less response calls requestDetails again, which stops after the loader's
 * retry limit.
 */
package com.brivelia.study.special;

import android.text.TextUtils;

import com.brivelia.common.module.UserInfo;

import java.util.ArrayList;
import java.util.Collections;

import net.elnerex.v2.extra.media.model.RecordItem;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailParseTask implements Runnable {
	final DetailFetchThread fetcher;
	final String json;

	DetailParseTask(DetailFetchThread fetcher, String json) {
		super();
		this.fetcher = fetcher;
		this.json = json;
	}

	public void run() {

		// Null or empty text counts as a failed attempt and takes the retry path below.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject response = new JSONObject(json);
				JSONObject info = response.getJSONObject("info");
				fetcher.owner.setPicUrl(info.getString("pic"));
				fetcher.owner.setTitle(info.getString("title"));
				fetcher.owner.setContent(info.getString("content"));
				// optString lets a missing director pass, while the other getters here throw and
				// trigger a retry.
				fetcher.owner.setDirector(info.optString("director"));
				fetcher.owner.setTotal(info.getInt("total"));
				fetcher.owner.setTotalPages(info.getInt("totalPages"));
				fetcher.owner.setCurrPage(info.getInt("currPage"));
				JSONArray data = response.getJSONArray("data");
				// Lessons are appended, not replaced, so entries added before a mid-parse failure
				// remain when the retry appends again.
				if (fetcher.owner.lessons == null)
					fetcher.owner.lessons = new ArrayList();	
				for (int i = 0; i < data.length(); i++) {
					fetcher.owner.lessons.add(new LessonItem(data.getJSONObject(i)));
				}

				// Sorting by idx makes position 0 the lowest-indexed lesson, which is the one
				// selected below.
				Collections.sort(fetcher.owner.lessons,
						fetcher.owner.lessonComparator);

				fetcher.owner.mediaInfo.title = fetcher.owner.getTitle();
				fetcher.owner.mediaInfo.category = info.getString("cat");
				fetcher.owner.mediaInfo.uuid = info.getString("uuid");
				fetcher.owner.mediaInfo.totalEpisodes = info.getInt("total");
				fetcher.owner.mediaInfo.updatedEpisodes = info.getInt("realTotal");
				fetcher.owner.mediaInfo.imageUrl = fetcher.owner.getPicUrl();
				fetcher.owner.mediaInfo.director = fetcher.owner.getDirector();
				fetcher.owner.mediaInfo.module = String.valueOf(124);
				String userId = UserInfo.getUserId(fetcher.owner.context);

				// A saved record marks the loader as recorded and copies its URL index. Both are
				// exposed through isRecorded and getMediaInfo.
				if (fetcher.owner.mediaInfo.uuid != null) {
					RecordItem recordItem = fetcher.owner.recordStore
							.findRecord(
									fetcher.owner.mediaInfo.uuid,
									userId);

					if (recordItem != null) {
						fetcher.owner.recorded = true;
						fetcher.owner.mediaInfo.urlIndex = recordItem.urlIndex;
					}
				}
				if (fetcher.owner.lessons != null
						&& fetcher.owner.lessons.size() > 0) {
					// The callback learns that the list is ready before the first lesson is
					// selected.
					fetcher.owner.callback.onDataReady();
					fetcher.owner.selectLesson(0);
				} else {
					fetcher.owner.requestDetails(fetcher.url);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any parse error, such as a missing "info" key, also retries the same URL.
				fetcher.owner.requestDetails(fetcher.url);
			}
		} else {
			fetcher.owner.requestDetails(fetcher.url);
		}
	}
}
