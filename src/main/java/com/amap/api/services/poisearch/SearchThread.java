/*
 * Runs searchPoi off the caller's thread and always posts one what-100 message to the search's
 * handler, carrying the result (null after a caught failure) and an errorCode of 0 or the
 * exception's b() value.
 */
package com.amap.api.services.poisearch;

import android.os.Bundle;
import android.os.Message;

class SearchThread extends Thread {
	final PoiSearch search;

	SearchThread(PoiSearch search) {
		this.search = search;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 100;
		Bundle bundle = new Bundle();
		PoiResult result = null;
		try {
			result = search.searchPoi();
			bundle.putInt("errorCode", 0);
		} catch (com.amap.api.services.core.a_2 exception) {
			bundle.putInt("errorCode", exception.b());
		} finally {
			message.obj = result;
			message.setData(bundle);
			search.handler.sendMessage(message);
		}
	}
}
