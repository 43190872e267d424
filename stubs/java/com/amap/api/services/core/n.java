/*
 * Stand-in for the place-search SDK's core: the base of a request, holding its parameters.
 */
package com.amap.api.services.core;

import java.net.Proxy;

public abstract class n {

	protected final Object params;
	protected final Proxy proxy;

	public n(Object params, Proxy proxy) {
		this.params = params;
		this.proxy = proxy;
	}
}
