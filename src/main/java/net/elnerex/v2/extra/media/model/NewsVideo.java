/*
 * Parcelable holder of one news video. writeToParcel writes title, imageUrl, link, extra, position
 * and then the nested newsType, and NewsVideoCreator has to read them back in that same order.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news video: title, picture, the page link to resolve, and its category.
 */
public class NewsVideo implements Parcelable {

	public static final Parcelable.Creator<NewsVideo> CREATOR = new NewsVideoCreator();

	public String title;
	public String imageUrl;
	public String link;
	public String extra;
	public int position;
	public NewsType newsType;

	public NewsVideo(String title, String pic, String link) {
		this.title = title;
		this.imageUrl = pic;
		this.link = link;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(imageUrl);
		out.writeString(link);
		out.writeString(extra);
		out.writeInt(position);
		// writeParcelable accepts a null newsType and records it as null.
		out.writeParcelable(newsType, flags);
	}
}
