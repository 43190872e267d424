/*
 * CREATOR rebuilds a Groupbuy without reading anything, which matches writeToParcel writing
 * nothing. Because of this, a Groupbuy takes no bytes in a parcel and does not shift the values
 * around it.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A groupbuy of a place. It carries no fields of its own yet, so nothing is read or written.
 */
public final class Groupbuy implements Parcelable {

	public static final Parcelable.Creator<Groupbuy> CREATOR = new Parcelable.Creator<Groupbuy>() {
		public Groupbuy createFromParcel(Parcel parcel) {
			return new Groupbuy();
		}

		public Groupbuy[] newArray(int size) {
			return new Groupbuy[size];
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
