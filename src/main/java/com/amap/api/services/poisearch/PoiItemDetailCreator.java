/*
 * The raw Creator type returns Object, but newArray builds a real PoiItemDetail array, so callers
 * can cast both the element and the array.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for PoiItemDetail; PoiItemDetail(Parcel) reads the fields.
 */
final class PoiItemDetailCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return new PoiItemDetail(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new PoiItemDetail[size];
	}
}
