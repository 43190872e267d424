package com.amap.api.services.poisearch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Runs on the Looper of the thread that built the PoiSearch. It routes what 100 to onPoiSearched
 * and what 101 to onPoiItemDetailSearched.
 */
class SearchHandler extends Handler {

	final PoiSearch search;

	SearchHandler(PoiSearch poisearch) {
		search = poisearch;
	}

	@Override
	public void handleMessage(Message message) {
        // With no listener the message is dropped, and a listener set later does not receive it.
        if (search.listener != null)
            if (message.what == 100) {
                Bundle bundle = message.getData();
                if (bundle != null) {
                    // 0 means success. getInt also returns 0 when the key is absent.
                    int i = bundle.getInt("errorCode");
                    search.listener.onPoiSearched((PoiResult)message.obj, i);
                }
            } else
            if (message.what == 101) {
                Bundle bundle1 = message.getData();
                if (bundle1 != null) {
                    int j = bundle1.getInt("errorCode");
                    search.listener.onPoiItemDetailSearched((PoiItemDetail)message.obj, j);
                }
            }
    }
}
