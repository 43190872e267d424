/*
 * A record of twelve string attributes plus a list of Photo objects. It travels through Parcels by
 * writing its fields in a fixed order that the Parcel constructor reads back in the same order.
 * equals and hashCode compare and fold all thirteen fields, and a null field matches only another
 * null field.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class Scenic implements Parcelable {
    public static final android.os.Parcelable.Creator CREATOR = new ScenicCreator();

    private String businessArea;
    private String category;
    private String cost;
    private String email;
    private String id;
    private String introduction;

    private String name;
    private String openTime;
    /**
     * Written with writeTypedList and read back with Photo.CREATOR, so the elements come back as
     * Photo objects.
     */
    private List photos;
    private String postcode;
    private String rating;
    private String tel;
    private String website;

	/**
	 * Leaves every field null, including photos.
	 */
	public Scenic() {
	}

	public Scenic(Parcel parcel) {
        // Reads must match writeToParcel's order exactly: id, name, tel, category, website, email,
        // postcode, businessArea, openTime, rating, cost, introduction, then photos; any mismatch
        // shifts the later strings into the wrong fields.
        id = parcel.readString();
        name = parcel.readString();
        tel = parcel.readString();
        category = parcel.readString();
        website = parcel.readString();
        email = parcel.readString();
        postcode = parcel.readString();
        businessArea = parcel.readString();
        openTime = parcel.readString();
        rating = parcel.readString();
        cost = parcel.readString();
        introduction = parcel.readString();
        // createTypedArrayList returns a new ArrayList, or null when a null list was written.
        photos = parcel.createTypedArrayList(Photo.CREATOR);
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		// Comparison runs from tel through businessArea and returns false at the first field that
		// differs; a null field equals only a null field.
		if (this != obj) {
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            Scenic other = (Scenic) obj;
            if (tel == null) {
                if (other.tel != null) return false;
            } else if (!tel.equals(other.tel)) return false;

                if (id == null) {
                    if (other.id != null)
                        return false;
                } else
                if (!id.equals(other.id))
                    return false;
                if (category == null) {
                    if (other.category != null)
                        return false;
                } else
                if (!category.equals(other.category))
                    return false;
                if (introduction == null) {
                    if (other.introduction != null)
                        return false;
                } else
                if (!introduction.equals(other.introduction))
                    return false;
                if (cost == null) {
                    if (other.cost != null)
                        return false;
                } else
                if (!cost.equals(other.cost))
                    return false;
                if (openTime == null) {
                    if (other.openTime != null)
                        return false;
                } else
                if (!openTime.equals(other.openTime))
                    return false;
                if (rating == null) {
                    if (other.rating != null)
                        return false;
                } else
                if (!rating.equals(other.rating))
                    return false;
                // List equality compares photos element by element, in order, using each Photo's
                // own equals.
                if (photos == null) {
                    if (other.photos != null)
                        return false;
                } else
                if (!photos.equals(other.photos))
                    return false;
                if (website == null) {
                    if (other.website != null)
                        return false;
                } else
                if (!website.equals(other.website))
                    return false;
                if (name == null) {
                    if (other.name != null)
                        return false;
                } else
                if (!name.equals(other.name))
                    return false;
                if (postcode == null) {
                    if (other.postcode != null)
                        return false;
                } else
                if (!postcode.equals(other.postcode))
                    return false;
                if (email == null) {
                    if (other.email != null)
                        return false;
                } else
                if (!email.equals(other.email))
                    return false;
                if (businessArea == null) {
                    if (other.businessArea != null)
                        return false;
                } else
                if (!businessArea.equals(other.businessArea))
                    return false;
        }

        return true;
	}

	@Override
	public int hashCode() {
		// i stays 0 when businessArea is null, so that field then adds nothing.
		int i = 0;
		int j;
		int k;
		int l;
		int i1;
		int j1;
		int k1;
		int l1;
		int i2;
		int j2;
		int k2;
        if (tel == null)
        	j = 0;
        else
        	j = tel.hashCode();
        // Uses the same field order as equals; each step is (previous + fieldHash) * 31, with null
        // as 0, and the first step adds 31 as if the fold started from 1. With all fields null the
        // result is 31 to the 13th power, wrapped by int overflow.
        k2 = (j + 31) * 31;
        if (id == null)
            j = 0;
        else
        	j = id.hashCode();
        // k2 and j are reused later as scratch for postcode and email; only the running total
        // passed from step to step matters.
        j = (k2 + j) * 31;
        if (category == null)
	        k = 0;
        else
    	    k = category.hashCode();
        k = (j + k) * 31;
        if (introduction == null)
        	l = 0;
        else
    	    l = introduction.hashCode();
        l = (k + l) * 31;
        if (cost == null)
        	i1 = 0;
        else
        	i1 = cost.hashCode();
        i1 = (l + i1) * 31;
        if (openTime == null)
        	j1 = 0;
        else
        	j1 = openTime.hashCode();
        j1 = (i1 + j1) * 31;
        if (rating == null)
	        k1 = 0;
        else
    	    k1 = rating.hashCode();
        k1 = (j1 + k1) * 31;
        if (photos == null)
            l1 = 0;
        else
    	    l1 = photos.hashCode();
        l1 = (k1 + l1) * 31;
        if (website == null)
	        i2 = 0;
        else
    	    i2 = website.hashCode();
        i2 = (l1 + i2) * 31;
        if (name == null)
	        j2 = 0;
        else
    	    j2 = name.hashCode();
        j2 = (i2 + j2) * 31;
        if (postcode == null)
	        k2 = 0;
        else
    	    k2 = postcode.hashCode();
        k2 = (j2 + k2) * 31;
        if (email == null)
	        j = 0;
        else
    	    j = email.hashCode();
        j = (k2 + j) * 31;
        if (businessArea != null)
	        i = businessArea.hashCode();
        return j + i;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the Parcel constructor's read order, so a new field must be added at
        // the same position in both places.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(tel);
        parcel.writeString(category);
        parcel.writeString(website);
        parcel.writeString(email);
        parcel.writeString(postcode);
        parcel.writeString(businessArea);
        parcel.writeString(openTime);
        parcel.writeString(rating);
        parcel.writeString(cost);
        parcel.writeString(introduction);
        // A null photo list is written as a null marker, which the constructor reads back as null.
        parcel.writeTypedList(photos);
	}
}
