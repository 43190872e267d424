/*
 * Parses the JSON array kept in the private "cache" preferences under the given key into one
 * CacheItem per url.
 */
package com.brivelia.common.cache;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Lists of cached addresses, kept under a key as a JSON array of urls.
 */
public class CacheUtils {

	public static ArrayList<CacheItem> loadItems(Context context, String key) {
		ArrayList<CacheItem> items = new ArrayList<CacheItem>();
		try {
			// A missing key reads as an empty array and gives an empty list. Malformed JSON is
			// swallowed, and the items read so far are returned.
			JSONArray urls = new JSONArray(context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString(key, "[]"));
			for (int i = 0; i < urls.length(); i++)
				items.add(new CacheItem(urls.getString(i)));
		} catch (Exception e) {
		}
		return items;
	}
}
