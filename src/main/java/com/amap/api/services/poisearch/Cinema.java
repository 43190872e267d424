/*
 * An empty Parcelable: the parcel constructor reads nothing and writeToParcel writes nothing, so a
 * round trip gives an object with no state. CREATOR is a CinemaCreator.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cinema's detail of a place. It carries no fields of its own yet, so nothing is read or written.
 */
public final class Cinema implements Parcelable {

	public static final Parcelable.Creator CREATOR = new CinemaCreator();

	Cinema(Parcel parcel) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
