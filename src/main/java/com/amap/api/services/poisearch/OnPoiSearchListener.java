/*
 * Receives a search result or a single detail item, each with an integer error code.
 */
package com.amap.api.services.poisearch;

public interface OnPoiSearchListener {
    void onPoiItemDetailSearched(PoiItemDetail detail, int errorCode);

    void onPoiSearched(PoiResult result, int errorCode);
}
