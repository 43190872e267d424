/*
 * Stand-in for the place-search SDK's core: a place query with its optional search area.
 */
package com.amap.api.services.core;

import com.amap.api.services.poisearch.PoiSearchQuery;
import com.amap.api.services.poisearch.SearchBound;

public class o {

	final PoiSearchQuery query;
	final SearchBound bound;

	public o(PoiSearchQuery query, SearchBound bound) {
		this.query = query;
		this.bound = bound;
	}
}
