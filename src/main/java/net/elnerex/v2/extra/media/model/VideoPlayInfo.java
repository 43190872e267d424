/*
 * Parcelable episode listing of one video. sets holds VideoSetInfo items, each of which holds
 * VideoSiteInfo items, and getSiteInfo looks up one site by episode index and site name.
 * writeToParcel writes the raw sets list with writeList, so every element must be writable to a
 * parcel.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A video's episode listing: one page of sets, each with the sites that play it.
 */
public class VideoPlayInfo implements Parcelable {

	public static final Parcelable.Creator<VideoPlayInfo> CREATOR = new VideoPlayInfoCreator();

	public String uuid;
	public String title;
	public int total;
	public ArrayList sets;
	public String pic;
	public int cid;
	public int totalPages;
	public int realTotal;

	public VideoPlayInfo(String uuid, String title) {
		this.uuid = uuid;
		this.title = title;
	}

	/** The site of the set with this index whose name is siteName, or null. */
	public VideoSiteInfo getSiteInfo(int setIndex, String siteName) {
		// A null sets list, or no matching set, gives null. The inner loop runs only for sets
		// whose index equals setIndex, and the first site with that name wins. For example,
		// setIndex 3 with a name found at set 3's second site returns that site.
		for (int i = 0; sets != null && i < sets.size(); i++) {
			VideoSetInfo set = (VideoSetInfo) sets.get(i);
			for (int k = 0; set.index == setIndex && set.sites != null && k < set.sites.size(); k++) {
				VideoSiteInfo site = (VideoSiteInfo) set.sites.get(k);
				if (site.site.equals(siteName))
					return site;
			}
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(uuid);
		out.writeString(title);
		out.writeInt(total);
		out.writeList(sets);
		out.writeString(pic);
		out.writeInt(cid);
		out.writeInt(totalPages);
		out.writeInt(realTotal);
	}
}
