/*
 * Runs place searches for the current query and optional bound, either synchronously through
 * searchPoi or on a SearchThread whose result reaches the registered listener through the handler.
 * searchPoi compares the query and bound with snapshots from its previous call; when the query
 * differs, it resets pageIndex, stores fresh copies and clears the page cache. The page cache is a
 * static field, so all instances share it.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public class PoiSearch {
	Handler handler = new SearchHandler(this);
	OnPoiSearchListener listener;
	private SearchBound lastBound;

	private PoiSearchQuery lastQuery;
	private static HashMap pageCache;
	private int pageIndex;
	private Context appContext;
	private SearchBound bound;
	private PoiSearchQuery query;

	public PoiSearch(Context context, PoiSearchQuery query) {
		com.amap.api.services.core.d.a(context);
		appContext = context.getApplicationContext();
		setQuery(query);
	}

	private void cachePage(PoiResult result) {
		pageCache = new HashMap();
		if (query != null && result != null)
			if (pageIndex > 0) {
				// A result is stored only when pageIndex exceeds the query's page number; with
				// pageIndex at 0 the method returns without storing anything.
				if (pageIndex > query.getPageNum())
					pageCache.put(Integer.valueOf(query.getPageNum()), result);
			} else {
				return;
			}
	}

	private boolean isPageInRange(int page) {
		// Valid pages run from 0 through pageIndex inclusive, so with pageIndex at 0 only page 0
		// passes.
		return page >= 0 && page <= pageIndex;
	}

	static boolean equalStrings(String a, String b) {
		if (a == null && b == null)
			return true;
		if (a == null || b == null)
			return false;
		else
			return a.equals(b);
	}

	private boolean hasQueryText() {
		return !com.amap.api.services.core.e.a(query.keyword) || !com.amap.api.services.core.e.a(query.city);
	}

	private boolean isBoundSearch() {
		SearchBound searchBound = getBound();
		return searchBound != null && "Bound".equals(searchBound.getShape());
	}

	public PoiResult searchPoi() throws com.amap.api.services.core.a_2 {
		// Fails unless the bound has shape "Bound" or hasQueryText accepts the query's keyword or
		// city.
		if (!isBoundSearch() && !hasQueryText())
			throw new com.amap.api.services.core.a_2("\u65E0\u6548\u7684\u53C2\u6570 - IllegalArgumentException");
		// && binds tighter than ||, so a reset needs the query to differ from lastQuery, and when
		// bound is non-null it must also differ from lastBound; isSameQuery ignores pageNum, so
		// changing only the page keeps the paging state.
		if (!query.isSameQuery(lastQuery) && bound == null || !query.isSameQuery(lastQuery) && !bound.equals(lastBound)) {
			pageIndex = 0;
			lastQuery = query.copy();
			if (bound != null)
				lastBound = bound.copy();
			if (pageCache != null)
				pageCache.clear();
		}
		SearchBound requestBound = null;
		// The request gets its own copies of bound and query, so later setter calls on this object
		// or on the caller's query do not change the request being built.
		if (bound != null)
			requestBound = bound.copy();
		PoiResult result;
		if (pageIndex == 0) {
			com.amap.api.services.core.m request = new com.amap.api.services.core.m(new com.amap.api.services.core.o(query.copy(), requestBound), com.amap.api.services.core.e.a(appContext));
			request.a(query.pageNum);
			request.b(query.pageSize);
			result = PoiResult.create(request, request.f());
			cachePage(result);
		} else {
			result = getCachedPage(query.getPageNum());
			if (result == null) {
				com.amap.api.services.core.m request = new com.amap.api.services.core.m(new com.amap.api.services.core.o(query.copy(), requestBound), com.amap.api.services.core.e.a(appContext));
				request.a(query.pageNum);
				request.b(query.pageSize);
				result = PoiResult.create(request, request.f());
				pageCache.put(Integer.valueOf(query.pageNum), result);
			}
		}
		return result;
	}

	protected PoiResult getCachedPage(int page) {
		// Throws IllegalArgumentException for pages outside 0..pageIndex; a page in that range
		// that was never cached yields null.
		if (!isPageInRange(page))
			throw new IllegalArgumentException("page out of range");
		else
			return (PoiResult) pageCache.get(Integer.valueOf(page));
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setQuery(PoiSearchQuery query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void startSearch() {
		(new SearchThread(this)).start();
	}
	
	public SearchBound getBound() {
		return bound;
	}
}
