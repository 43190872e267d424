package com.amap.api.services.poisearch;

import java.util.ArrayList;

public final class PoiResult {
	private int pageCount;
	private ArrayList pois;
	private com.amap.api.services.core.m request;

	private PoiResult(com.amap.api.services.core.m request, ArrayList pois) {
		this.request = request;
		// request must be assigned before this call, because calculatePageCount reads request.b().
		pageCount = calculatePageCount(request.c());
		this.pois = pois;
	}

	// Pages needed for total results, capped at 30
	private int calculatePageCount(int total) {
		int pageSize = request.b();
		// Ceiling division. With total = 45 and pageSize = 20, (45 + 19) / 20 = 3. With total = 0
		// it gives 0. A pageSize of 0 throws ArithmeticException.
		int pages = (total + pageSize - 1) / pageSize;
		return pages <= 30 ? pages : 30;
	}

	static PoiResult create(com.amap.api.services.core.m request, ArrayList pois) {
		return new PoiResult(request, pois);
	}

	public ArrayList getPois() {
		return pois;
	}
}
