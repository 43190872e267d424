/*
 * Parcelable episode stored in VideoPlayInfo.sets; its sites hold the VideoSiteInfo items that
 * getSiteInfo searches there. writeToParcel writes index, name, pic, the raw sites list and page,
 * and VideoSetInfoCreator must read them in that order.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One episode: its index, name, picture, the sites that play it and the page it came on.
 */
public class VideoSetInfo implements Parcelable {

	public static final Parcelable.Creator<VideoSetInfo> CREATOR = new VideoSetInfoCreator();

	public int index;
	public String name;
	public String pic;
	public ArrayList sites;
	public int page;

	public VideoSetInfo(int index, String name) {
		this.index = index;
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(index);
		out.writeString(name);
		out.writeString(pic);
		out.writeList(sites);
		out.writeInt(page);
	}
}
