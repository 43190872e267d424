/*
 * Parcelable holder of a video's descriptive fields, with no methods beyond parceling.
 * writeToParcel writes every field in declaration order, strings and ints interleaved.
 * VideoDescribeCreator must read in exactly that order, and any new field must be added at the
 * same place in both.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video's description as the detail pages show it.
 */
public class VideoDescribe implements Parcelable {

	public static final Parcelable.Creator<VideoDescribe> CREATOR = new VideoDescribeCreator();

	public String uuid;
	public int cid;
	public String title;
	public String pic;
	public String actor;
	public String director;
	public String area;
	public String year;
	public String category;
	public String language;
	public String alias;
	public String score;
	public String updateInfo;
	public String content;
	public String banner;
	public int total;
	public String tags;
	public int setCount;
	public int playCount;
	public int duration;
	public int quality;
	public int mark;
	public String site;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This sequence is the parcel format. Reading a string where an int was written misaligns
		// every field after it.
		out.writeString(uuid);
		out.writeInt(cid);
		out.writeString(title);
		out.writeString(pic);
		out.writeString(actor);
		out.writeString(director);
		out.writeString(area);
		out.writeString(year);
		out.writeString(category);
		out.writeString(language);
		out.writeString(alias);
		out.writeString(score);
		out.writeString(updateInfo);
		out.writeString(content);
		out.writeString(banner);
		out.writeInt(total);
		out.writeString(tags);
		out.writeInt(setCount);
		out.writeInt(playCount);
		out.writeInt(duration);
		out.writeInt(quality);
		out.writeInt(mark);
		out.writeString(site);
	}
}
