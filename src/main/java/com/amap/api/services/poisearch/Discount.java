/*
 * CREATOR rebuilds a Discount without reading anything, which matches writeToParcel writing
 * nothing. Because of this, a Discount takes no bytes in a parcel and does not shift the values
 * around it.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discount of a place. It carries no fields of its own yet, so nothing is read or written.
 */
public final class Discount implements Parcelable {

	public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
		public Discount createFromParcel(Parcel parcel) {
			return new Discount();
		}

		public Discount[] newArray(int size) {
			return new Discount[size];
		}
	};

	@Override
	public int describeContents() {
		// A result of 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
