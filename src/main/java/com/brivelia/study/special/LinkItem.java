/*
 * Holds a link and its name read from JSON. A missing "link" key stops the read, so both fields
 * stay null; a missing "name" leaves only the name null.
 */
package com.brivelia.study.special;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkItem {

	private String link;
	private String name;
	
	public LinkItem(JSONObject obj) {
		try {
			this.link = obj.getString("link");
			this.name = obj.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getLink() {
		return link;
	}
	
	public String getName() {
		return name;
	}
	
}
