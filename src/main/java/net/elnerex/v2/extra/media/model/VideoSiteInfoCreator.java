/*
 * Restores VideoSiteInfo objects, including a nested list of VideoUrl entries, from a Parcel for
 * Android's Parcelable mechanism.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoSiteInfoCreator implements Parcelable.Creator<VideoSiteInfo> { 
    @Override
    public VideoSiteInfo createFromParcel(Parcel in) { 
        return readVideoSiteInfo(in); 
    } 

    public VideoSiteInfo readVideoSiteInfo(Parcel in) { 

        // The two strings take the constructor positions where parseVideoSetInfo passes site and
        // link.
        VideoSiteInfo result = new VideoSiteInfo(in.readString(), in.readString());
         
        result.subUrl = in.readString();
        // VideoUrl's class loader resolves the nested list entries.
        result.urls = in.readArrayList(VideoUrl.class.getClassLoader());
         
        return result; 
    } 

    @Override
    public VideoSiteInfo[] newArray(int size) { 
        return newVideoSiteInfoArray(size); 
    } 

    public VideoSiteInfo[] newVideoSiteInfoArray(int size) { 
        return new VideoSiteInfo[size]; 
    } 
}
