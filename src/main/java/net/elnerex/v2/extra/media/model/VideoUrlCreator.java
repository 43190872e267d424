/*
 * Restores VideoUrl objects from a Parcel by filling a new instance with three ints and two
 * strings, and allocates typed arrays.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoUrlCreator implements Parcelable.Creator<VideoUrl> { 
    @Override
    public VideoUrl createFromParcel(Parcel in) { 
        return readVideoUrl(in); 
    } 

    public VideoUrl readVideoUrl(Parcel in) { 

        VideoUrl result = new VideoUrl();
         
        result.start = in.readInt();
        result.end = in.readInt();
        // definition holds the qxd value that parseVideoUrls reads from the play-link JSON.
        result.definition = in.readInt();
        result.link = in.readString();
        result.source = in.readString();
         
        return result; 
    } 

    @Override
    public VideoUrl[] newArray(int size) { 
        return newVideoUrlArray(size); 
    } 

    public VideoUrl[] newVideoUrlArray(int size) { 
        return new VideoUrl[size]; 
    } 
}
