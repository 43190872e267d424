package com.amap.api.services.poisearch;

/**
 * The dining detail of a place.
 */
public final class Dining {
}
