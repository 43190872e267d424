/*
 * The raw Creator type returns Object, but newArray builds a real Scenic array, so callers can
 * cast both results.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for Scenic; Scenic(Parcel) reads the fields.
 */
final class ScenicCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return new Scenic(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new Scenic[size];
	}
}
