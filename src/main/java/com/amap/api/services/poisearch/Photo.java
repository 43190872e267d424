/*
 * CREATOR rebuilds a Photo without reading anything, which matches writeToParcel writing nothing.
 * Because of this, a Photo takes no bytes in a parcel and does not shift the values around it.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of a place. It carries no fields of its own yet, so nothing is read or written.
 */
public final class Photo implements Parcelable {

	public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
		public Photo createFromParcel(Parcel parcel) {
			return new Photo();
		}

		public Photo[] newArray(int size) {
			return new Photo[size];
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
