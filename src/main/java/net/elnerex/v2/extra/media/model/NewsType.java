/*
 * Parcelable holder of a news category. The Parcel constructor reads name, uuid and totalVideos in
 * the order writeToParcel writes them, so the two must change together. totalVideos stays 0 until
 * it is set.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news category: its name, uuid and, once the first page is loaded, its number of videos.
 */
public class NewsType implements Parcelable {

	public static final Parcelable.Creator<NewsType> CREATOR = new NewsTypeCreator();

	public String name;
	public String uuid;
	public int totalVideos;

	public NewsType(String name, String uuid) {
		this.name = name;
		this.uuid = uuid;
	}

	NewsType(Parcel in) {
		this(in.readString(), in.readString());
		totalVideos = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(uuid);
		out.writeInt(totalVideos);
	}
}
