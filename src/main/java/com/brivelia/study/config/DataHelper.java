/*
 * Supplies query string values for the study API from the app's package info, and merges course
 * progress from a vodremind answer into a saved record.
 */
package com.brivelia.study.config;

import android.content.Context;

import net.elnerex.v2.extra.media.model.MediaRecordStore;
import net.elnerex.v2.extra.media.model.RecordItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Values of the study API's query strings, and the refresh of saved records from vodremind.
 */
public class DataHelper {

	/** The app's version code, which the API takes as "version". */
	private static String version(Context context) {
		// Any failure of the package lookup yields "0" instead of an exception.
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			return "0";
		}
	}

	public static String getQueryType(Context context) {
		return version(context);
	}

	public static String getVersionCode(Context context) {
		return version(context);
	}

	public static String getPageSize(Context context) {
		return version(context);
	}

	public static String getChannelId(Context context) {
		return version(context);
	}

	/**
	 * Writes what vodremind says of the record's course ({"data":[{"uuid","total","update"}]}: its
	 * planned and its published episodes) into the record and saves it in its place, so the
	 * refresh does not change which record is newest. A record the answer does not name is left
	 * as it is.
	 */
	public static void saveRecord(String currentId, MediaRecordStore store, JSONObject obj, RecordItem record) {
		JSONArray list = obj.optJSONArray("data");
		// A missing or non-array data entry ends the loop at once, and the record is not saved.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject course = list.optJSONObject(i);
			// Entries that are not objects are skipped.
			if (course != null && course.optString("uuid").equals(record.uuid)) {
				// optInt keeps the current count when a key is missing or not a number; for
				// example an entry with only "total":12 sets totalEpisodes to 12 and leaves
				// updatedEpisodes as it was.
				record.totalEpisodes = course.optInt("total", record.totalEpisodes);
				record.updatedEpisodes = course.optInt("update", record.updatedEpisodes);
				store.update(record);
				// Only the first matching entry is applied, and later entries with the same uuid
				// are ignored.
				return;
			}
		}
	}
}
