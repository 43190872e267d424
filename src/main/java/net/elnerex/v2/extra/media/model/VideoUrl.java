/*
 * Parcelable play link. writeToParcel writes start, end, definition, link and source in that
 * order, and VideoUrlCreator must read them back the same way.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One play link of a lesson: its definition (quality), the part it covers and its source.
 */
public class VideoUrl implements Parcelable {

	public static final Parcelable.Creator<VideoUrl> CREATOR = new VideoUrlCreator();

	public int start;
	public int end;
	public int definition;
	public String link;
	public String source;
	/** 2 for a link that plays as it is (a file, or one given with its cookie). */
	public int type;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(start);
		out.writeInt(end);
		out.writeInt(definition);
		out.writeString(link);
		out.writeString(source);
	}
}
