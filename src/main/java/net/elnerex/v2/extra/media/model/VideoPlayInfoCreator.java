/*
 * Restores VideoPlayInfo objects, including their list of VideoSetInfo sets, from a Parcel and
 * allocates typed arrays for Android's Parcelable mechanism.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoPlayInfoCreator implements Parcelable.Creator<VideoPlayInfo> { 
    @Override
    public VideoPlayInfo createFromParcel(Parcel in) { 
        return readVideoPlayInfo(in); 
    } 

    public VideoPlayInfo readVideoPlayInfo(Parcel in) { 

        // The two strings take the constructor positions where parseVideoPlayInfo passes uuid and
        // title.
        VideoPlayInfo result = new VideoPlayInfo(in.readString(), in.readString());
         
        result.total = in.readInt();
        // The class loader lets the nested VideoSetInfo entries be resolved.
        result.sets = in.readArrayList(VideoSetInfo.class.getClassLoader());
        result.pic = in.readString();
        result.cid = in.readInt();
        result.totalPages = in.readInt();
        result.realTotal = in.readInt();
         
        return result; 
    } 

    @Override
    public VideoPlayInfo[] newArray(int size) { 
        return newVideoPlayInfoArray(size); 
    } 

    public VideoPlayInfo[] newVideoPlayInfoArray(int size) { 
        return new VideoPlayInfo[size]; 
    } 
}
