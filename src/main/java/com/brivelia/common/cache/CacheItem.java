/*
 * Holds one url as CacheUtils reads it from its stored array; the field is public and can be
 * changed.
 */
package com.brivelia.common.cache;

public class CacheItem {

	public String url;

	public CacheItem(String url) {
		this.url = url;
	}
}
