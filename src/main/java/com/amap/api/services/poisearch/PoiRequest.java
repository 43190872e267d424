package com.amap.api.services.poisearch;

import java.net.Proxy;

public abstract class PoiRequest extends com.amap.api.services.core.n {
	public PoiRequest(Object obj, Proxy proxy) {
		super(obj, proxy);
	}

	/**
	 * null, "" and the literal text "[]" all count as empty.
	 */
	protected boolean isEmpty(String s) {
		return s == null || s.equals("") || s.equals("[]");
	}
}
