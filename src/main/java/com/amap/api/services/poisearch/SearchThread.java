package com.amap.api.services.poisearch;

import android.os.Bundle;
import android.os.Message;

class SearchThread extends Thread {
	final PoiSearch search;

	SearchThread(PoiSearch poisearch) {
		search = poisearch;
	}

	@Override
	public void run() {
		Message message;
		Bundle bundle;
		PoiResult poiresult;
		message = new Message();
		// 100 is the code SearchHandler routes to onPoiSearched.
		message.what = 100;
		bundle = new Bundle();
		poiresult = null;
		try {
			poiresult = search.searchPoi();
			bundle.putInt("errorCode", 0);
		} catch (com.amap.api.services.core.a_2 exception) {
			bundle.putInt("errorCode", exception.b());
		} finally {
			message.obj = poiresult;
			message.setData(bundle);
			search.handler.sendMessage(message);
		}
	}
}
