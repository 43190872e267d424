package com.amap.api.services.poisearch;

/**
 * Callbacks run on the thread that owns PoiSearch's handler. An error code of 0 means success.
 */
public interface OnPoiSearchListener {
    void onPoiItemDetailSearched(PoiItemDetail poiitemdetail, int i);

    void onPoiSearched(PoiResult poiresult, int i);
}
