/*
 * Rebuilds NewsVideo objects from a Parcel and allocates typed arrays. Three strings feed the
 * constructor, then extra, position and a nested NewsType are read in that sequence.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsVideoCreator implements Parcelable.Creator<NewsVideo> { 
    @Override
    public NewsVideo createFromParcel(Parcel in) { 
        return readNewsVideo(in); 
    } 

    public NewsVideo readNewsVideo(Parcel in) { 

        // Java evaluates arguments left to right, so the three constructor strings are taken in
        // parcel order.
        NewsVideo result = new NewsVideo(in.readString(), in.readString(), in.readString());
         
        result.extra = in.readString();
        result.position = in.readInt();
        // NewsType's class loader is needed to resolve the nested parcelable.
        result.newsType = (NewsType) in.readParcelable(NewsType.class.getClassLoader());
         
        return result; 
    } 

    @Override
    public NewsVideo[] newArray(int size) { 
        return newNewsVideoArray(size); 
    } 

    public NewsVideo[] newNewsVideoArray(int size) { 
        return new NewsVideo[size]; 
    } 
}
