/*
 * Restores VideoDescribe objects from a Parcel for Android's Parcelable mechanism and allocates
 * typed arrays. Each field is read in a fixed sequence of strings and ints.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoDescribeCreator implements Parcelable.Creator<VideoDescribe> { 
    @Override
    public VideoDescribe createFromParcel(Parcel in) { 
        return readVideoDescribe(in); 
    } 

    public VideoDescribe readVideoDescribe(Parcel in) { 

        // VideoDescribe is built empty and filled field by field, unlike the creators that pass
        // leading values to a constructor.
        VideoDescribe result = new VideoDescribe();
         
        // Parcel reads are positional: each call takes the next value. The order and the
        // int-versus-string type here must match the writing side exactly, or every later field is
        // shifted.
        result.uuid = in.readString();
        result.cid = in.readInt();
        result.title = in.readString();
        result.pic = in.readString();
        result.actor = in.readString();
        result.director = in.readString();
        result.area = in.readString();
        result.year = in.readString();
        result.category = in.readString();
        result.language = in.readString();
        result.alias = in.readString();
        result.score = in.readString();
        result.updateInfo = in.readString();
        result.content = in.readString();
        result.banner = in.readString();
        result.total = in.readInt();
        result.tags = in.readString();
        result.setCount = in.readInt();
        result.playCount = in.readInt();
        result.duration = in.readInt();
        result.quality = in.readInt();
        result.mark = in.readInt();
        result.site = in.readString();
         
        return result; 
    } 

    @Override
    public VideoDescribe[] newArray(int size) { 
        return newVideoDescribeArray(size); 
    } 

    public VideoDescribe[] newVideoDescribeArray(int size) { 
        return new VideoDescribe[size]; 
    } 
}
