package com.amap.api.services.poisearch;

import java.util.ArrayList;

public final class PoiResult {
	private int pageCount;
	private ArrayList pois;
	private com.amap.api.services.core.m request;

	private PoiResult(com.amap.api.services.core.m m1, ArrayList arraylist) {
		request = m1;
		// request must be assigned before this call, because calculatePageCount reads request.b().
		pageCount = calculatePageCount(m1.c());
		pois = arraylist;
	}

	// Pages needed for i results, capped at 30
	private int calculatePageCount(int i) {
		int j = request.b();
		// Ceiling division. With i = 45 and j = 20, (45 + 19) / 20 = 3. With i = 0 it gives 0. A j
		// of 0 throws ArithmeticException.
		int k = (i + j - 1) / j;
		return k <= 30 ? k : 30;
	}

	static PoiResult create(com.amap.api.services.core.m m1, ArrayList arraylist) {
		return new PoiResult(m1, arraylist);
	}

	public ArrayList getPois() {
		return pois;
	}
}
