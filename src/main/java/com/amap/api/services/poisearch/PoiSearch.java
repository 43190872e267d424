package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs a query either synchronously through searchPoi or on a background thread through
 * startSearch, which hands the result to the listener via handler.
 */
public class PoiSearch {
	/**
	 * A Handler made with the no-argument constructor binds to the current thread's Looper, so a
	 * PoiSearch must be built on a thread that has one.
	 */
	Handler handler = new SearchHandler(this);
	OnPoiSearchListener listener;
	private SearchBound lastBound;

	private PoiSearchQuery lastQuery;
	/**
	 * Static, so every PoiSearch instance shares it.
	 */
	private static HashMap pageCache;
	private int pageIndex;
	private Context appContext;
	private SearchBound bound;
	private PoiSearchQuery query;

	public PoiSearch(Context context, PoiSearchQuery poisearchquery) {
		com.amap.api.services.core.d.a(context);
		// Only the application context is kept, so the Context passed in is not retained.
		appContext = context.getApplicationContext();
		setQuery(poisearchquery);
	}

	private void cachePage(PoiResult poiresult) {
		pageCache = new HashMap();
		if (query != null && poiresult != null)
			if (pageIndex > 0) {
				if (pageIndex > query.getPageNum())
					pageCache.put(Integer.valueOf(query.getPageNum()), poiresult);
			} else {
				return;
			}
	}

	/**
	 * Valid pages run from 0 through pageIndex inclusive.
	 */
	private boolean isPageInRange(int i) {
		return i > pageIndex || i < 0 ? false : true;
	}

	/**
	 * Null-safe: two nulls are equal, and one null against a value is not.
	 */
	static boolean equalStrings(String s, String s1) {
		if (s == null && s1 == null)
			return true;
		if (s == null || s1 == null)
			return false;
		else
			return s.equals(s1);
	}

	private boolean hasQueryText() {
		return !com.amap.api.services.core.e.a(query.keyword) || !com.amap.api.services.core.e.a(query.city);
	}

	private boolean isBoundSearch() {
		SearchBound searchbound = getBound();
		return searchbound != null && "Bound".equals(searchbound.getShape());
	}

	public PoiResult searchPoi() throws com.amap.api.services.core.a_2 {
		// A search needs either a "Bound"-shaped bound or a keyword or city. Otherwise it fails
		// before any request is built.
		if (!isBoundSearch() && !hasQueryText())
			throw new com.amap.api.services.core.a_2("\u65E0\u6548\u7684\u53C2\u6570 - IllegalArgumentException");
		// && binds tighter than ||. A change of page number alone never resets, because
		// isSameQuery ignores pageNum. The query and bound are stored as copies so that later
		// edits by the caller do not alter this comparison.
		if (!query.isSameQuery(lastQuery) && bound == null || !query.isSameQuery(lastQuery) && !bound.equals(lastBound)) {
			pageIndex = 0;
			lastQuery = query.copy();
			if (bound != null)
				lastBound = bound.copy();
			if (pageCache != null)
				pageCache.clear();
		}
		SearchBound searchbound1 = null;
		// The request gets its own SearchBound instance.
		if (bound != null)
			searchbound1 = bound.copy();
		PoiResult poiresult;
		if (pageIndex == 0) {
			com.amap.api.services.core.m m1 = new com.amap.api.services.core.m(new com.amap.api.services.core.o(query.copy(), searchbound1), com.amap.api.services.core.e.a(appContext));
			m1.a(query.pageNum);
			m1.b(query.pageSize);
			poiresult = PoiResult.create(m1, (ArrayList) m1.f());
			cachePage(poiresult);
		} else {
			// Throws IllegalArgumentException when pageNum is negative or greater than pageIndex.
			PoiResult poiresult1 = getCachedPage(query.getPageNum());
			if (poiresult1 == null) {
				com.amap.api.services.core.m m2 = new com.amap.api.services.core.m(new com.amap.api.services.core.o(query.copy(), searchbound1), com.amap.api.services.core.e.a(appContext));
				m2.a(query.pageNum);
				m2.b(query.pageSize);
				poiresult = PoiResult.create(m2, (ArrayList) m2.f());
				// Stores the fetched page under its page number for later calls.
				pageCache.put(Integer.valueOf(query.pageNum), poiresult);
			} else {
				poiresult = poiresult1;
			}
		}
		return poiresult;
	}

	protected PoiResult getCachedPage(int i) {
		if (!isPageInRange(i))
			throw new IllegalArgumentException("page out of range");
		else
			return (PoiResult) pageCache.get(Integer.valueOf(i));
	}

	public void setOnPoiSearchListener(OnPoiSearchListener onpoisearchlistener) {
		listener = onpoisearchlistener;
	}

	public void setQuery(PoiSearchQuery poisearchquery) {
		query = poisearchquery;
	}

	public void setBound(SearchBound searchbound) {
		bound = searchbound;
	}

	/**
	 * Each call starts a new thread, and the result arrives on the handler's thread.
	 */
	public void startSearch() {
		(new SearchThread(this)).start();
	}
	
	public SearchBound getBound() {
		return bound;
	}
}
