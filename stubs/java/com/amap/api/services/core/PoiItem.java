/*
 * Stand-in for the place-search SDK's core: one place found, with its id, position, title and
 * address (snippet).
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

	private final String id;
	private final LatLonPoint point;
	private final String title;
	private final String snippet;

	public PoiItem(String id, LatLonPoint point, String title, String snippet) {
		this.id = id;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	protected PoiItem(Parcel in) {
		this(in.readString(), (LatLonPoint) in.readParcelable(LatLonPoint.class.getClassLoader()), in.readString(),
				in.readString());
	}

	public String getPoiId() {
		return id;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass())
			return false;
		PoiItem p = (PoiItem) o;
		return String.valueOf(id).equals(String.valueOf(p.id)) && String.valueOf(point).equals(String.valueOf(p.point))
				&& String.valueOf(title).equals(String.valueOf(p.title)) && String.valueOf(snippet).equals(String.valueOf(p.snippet));
	}

	@Override
	public int hashCode() {
		return (String.valueOf(id) + point + title + snippet).hashCode();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeParcelable(point, flags);
		out.writeString(title);
		out.writeString(snippet);
	}
}
