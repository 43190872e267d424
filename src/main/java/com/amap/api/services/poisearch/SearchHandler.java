/*
 * Delivers search results to the PoiSearch listener. A message with what 100 goes to onPoiSearched
 * and 101 to onPoiItemDetailSearched, each with the bundle's errorCode. Messages are dropped when
 * no listener is set or the bundle is null. The handler is created in PoiSearch's field
 * initializer, so the no-argument Handler constructor binds it to the Looper of the thread that
 * constructs the PoiSearch.
 */
package com.amap.api.services.poisearch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {

	final PoiSearch search;

	SearchHandler(PoiSearch search) {
		this.search = search;
	}

	@Override
	public void handleMessage(Message message) {
        if (search.listener != null)
            if (message.what == 100) {
                Bundle bundle = message.getData();
                if (bundle != null) {
                    search.listener.onPoiSearched((PoiResult)message.obj, bundle.getInt("errorCode"));
                }
            } else
            if (message.what == 101) {
                Bundle bundle = message.getData();
                if (bundle != null) {
                    search.listener.onPoiItemDetailSearched((PoiItemDetail)message.obj, bundle.getInt("errorCode"));
                }
            }
    }
}
