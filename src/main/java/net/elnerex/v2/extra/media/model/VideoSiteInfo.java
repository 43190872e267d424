/*
 * Parcelable site entry stored in VideoSetInfo.sites and matched by its site field in
 * VideoPlayInfo.getSiteInfo. writeToParcel writes site, link, subUrl and the raw urls list in that
 * order, and VideoSiteInfoCreator must follow it.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One site that plays an episode: the site's name, the link there, and its play urls.
 */
public class VideoSiteInfo implements Parcelable {

	public static final Parcelable.Creator<VideoSiteInfo> CREATOR = new VideoSiteInfoCreator();

	public String site;
	public String link;
	public String subUrl;
	public ArrayList urls;

	public VideoSiteInfo(String site, String link) {
		this.site = site;
		this.link = link;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(site);
		out.writeString(link);
		out.writeString(subUrl);
		out.writeList(urls);
	}
}
