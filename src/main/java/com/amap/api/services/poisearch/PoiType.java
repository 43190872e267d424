/*
 * Kinds of place detail; PoiItemDetail keeps one in its type field and compares it by identity.
 */
package com.amap.api.services.poisearch;

public enum PoiType {
    UNKNOWN, DINING, HOTEL, CINEMA, SCENIC;
}
