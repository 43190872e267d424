/*
 * Holds one recommendation read from the JSON keys img, name, desc and uuid, in that order. The
 * first missing key stops the read and is logged, so that field and all later fields stay null.
 */
package com.brivelia.study.special;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendItem {

	private String imageUrl;
	private String name;
	private String description;
	private String uuid;

	public RecommendItem(JSONObject obj) {
		try {
			this.imageUrl = obj.getString("img");
			this.name = obj.getString("name");
			this.description = obj.getString("desc");
			this.uuid = obj.getString("uuid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUuid() {
		return uuid;
	}
}
