/*
 * Parcelable creator that rebuilds a Cinema from a Parcel through Cinema's Parcel constructor; the
 * untyped Creator methods forward to the typed helpers.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

final class CinemaCreator implements Parcelable.Creator {

    public Cinema createCinema(Parcel parcel) {
        return new Cinema(parcel);
    }

    public Cinema[] newCinemaArray(int size) {
        return null;
    }


	@Override
	public Object createFromParcel(Parcel parcel) {
		return createCinema(parcel);
	}


	@Override
	public Object[] newArray(int size) {
		return newCinemaArray(size);
	}

}
