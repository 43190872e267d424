/*
 * Abstract request base that passes query and proxy to core n; isEmpty treats null, an empty
 * string and "[]" alike.
 */
package com.amap.api.services.poisearch;

import java.net.Proxy;

public abstract class PoiRequest extends com.amap.api.services.core.n {
	public PoiRequest(Object query, Proxy proxy) {
		super(query, proxy);
	}

	protected boolean isEmpty(String text) {
		return text == null || text.equals("") || text.equals("[]");
	}
}
