/*
 * Downloads the detail JSON for one URL on a background thread. It then hands the raw text, which
 * may be empty, to a parse task run on the UI thread, so the owner's context must be an Activity.
 */
package com.brivelia.study.special;

import android.app.Activity;
import android.util.Log;

import com.brivelia.dev.common.http.HttpUtils;

class DetailFetchThread extends Thread {
	final SpecialDetailLoader owner;
	final String url;

	DetailFetchThread(SpecialDetailLoader owner, String url) {
		super();
		this.owner = owner;
		this.url = url;
	}

	public void run() {
		String jsonData = HttpUtils.get(url);
		Log.d("big", "data json-->" + jsonData);
		((Activity) owner.context).runOnUiThread(new DetailParseTask(this,
				jsonData));
	}
}
