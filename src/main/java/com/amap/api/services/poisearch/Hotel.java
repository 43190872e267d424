package com.amap.api.services.poisearch;

/**
 * The hotel detail of a place.
 */
public final class Hotel {
}
