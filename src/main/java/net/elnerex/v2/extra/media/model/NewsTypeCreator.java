/*
 * Rebuilds NewsType objects for Android's Parcelable mechanism and allocates typed NewsType
 * arrays. All field reading is left to the NewsType constructor that takes the Parcel.
 */
package net.elnerex.v2.extra.media.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsTypeCreator implements Parcelable.Creator<NewsType> { 
    @Override
    public NewsType createFromParcel(Parcel in) { 
        return readNewsType(in); 
    } 

    public NewsType readNewsType(Parcel in) { 

        // The read order lives in that constructor and must match how the object is written into
        // the parcel.
        NewsType result = new NewsType(in);
         
        return result; 
    } 

    @Override
    public NewsType[] newArray(int size) { 
        return newNewsTypeArray(size); 
    } 

    public NewsType[] newNewsTypeArray(int size) { 
        return new NewsType[size]; 
    } 
}
