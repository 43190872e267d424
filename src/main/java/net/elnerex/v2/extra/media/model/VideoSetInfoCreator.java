/*
 * Restores VideoSetInfo objects, with their nested VideoSiteInfo list and page number, from a
 * Parcel for Android's Parcelable mechanism.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoSetInfoCreator implements Parcelable.Creator<VideoSetInfo> { 
    @Override
    public VideoSetInfo createFromParcel(Parcel in) { 
        return readVideoSetInfo(in); 
    } 

    public VideoSetInfo readVideoSetInfo(Parcel in) { 

        // An int then a string fill the constructor, in the positions where parseVideoSetInfo
        // passes idx and name.
        VideoSetInfo result = new VideoSetInfo(in.readInt(), in.readString());
         
        result.pic = in.readString();
        // VideoSiteInfo's class loader resolves the nested list entries.
        result.sites = in.readArrayList(VideoSiteInfo.class.getClassLoader());
        result.page = in.readInt();
         
        return result; 
    } 

    @Override
    public VideoSetInfo[] newArray(int size) { 
        return newVideoSetInfoArray(size); 
    } 

    public VideoSetInfo[] newVideoSetInfoArray(int size) { 
        return new VideoSetInfo[size]; 
    } 
}
