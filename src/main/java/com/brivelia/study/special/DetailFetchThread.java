package com.brivelia.study.special;

import android.app.Activity;
import android.util.Log;

import com.brivelia.dev.common.http.HttpUtils;

class DetailFetchThread extends Thread {
	final SpecialDetailLoader owner;
	final String url;

	DetailFetchThread(SpecialDetailLoader t1, String url2) {
		super();
		owner = t1;
		url = url2;
	}

	/**
	 * Fetches off the UI thread, then parses on it. context must be an Activity or the cast fails.
	 */
	public void run() {
		String jsonData = HttpUtils.get(url);
		Log.d("big", "data json-->" + jsonData);
		((Activity) owner.context).runOnUiThread(new DetailParseTask(this,
				jsonData));
	}
}
