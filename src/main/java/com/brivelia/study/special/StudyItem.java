/*
 * Holds one course's fields, read once from a JSON object and exposed only through getters.
 */
package com.brivelia.study.special;

import org.json.JSONObject;

/**
 * 课程: one course of a subject's list.
 */
public class StudyItem {

	private String uuid;
	private String title;
	private String desc;
	private String school;
	private String imageUrl;
	private String coverUrl;

	/**
	 * A null object throws at the first optString.
	 */
	public StudyItem(JSONObject obj) {
		// Missing keys are left empty; the object is still built.
		uuid = obj.optString("uuid");
		title = obj.optString("title");
		desc = obj.optString("desc");
		school = obj.optString("school");
		// The image and cover URLs are read from the keys "pic" and "cover", whose names differ
		// from the fields.
		imageUrl = obj.optString("pic");
		coverUrl = obj.optString("cover");
	}

	public String getUuid() {
		return uuid;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getSchool() {
		return school;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}
}
