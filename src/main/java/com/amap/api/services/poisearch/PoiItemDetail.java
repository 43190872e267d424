package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A PoiItem with per-kind detail. Only groupbuys and discounts are written to a Parcel after the
 * base PoiItem fields, so cinema, dining, hotel, scenic and type come back null after a round
 * trip.
 */
public class PoiItemDetail extends PoiItem implements Parcelable {
    public static final android.os.Parcelable.Creator CREATOR = new o();

    private Cinema cinema;
    private Dining dining;
    private List discounts = new ArrayList();
    private List groupbuys = new ArrayList();
    private Hotel hotel;
    private Scenic scenic;
    private PoiType type;

    /**
     * Reads in exactly the order writeToParcel writes: the base fields, then groupbuys, then
     * discounts. Reordering either side breaks the other.
     */
    PoiItemDetail(Parcel parcel) {
        super(parcel);
        // readArrayList needs a class loader that can see the element class to rebuild each
        // element.
        groupbuys = parcel.readArrayList(com.amap.api.services.poisearch.Groupbuy.class.getClassLoader());
        discounts = parcel.readArrayList(com.amap.api.services.poisearch.Discount.class.getClassLoader());
    }

    public PoiItemDetail(String s, LatLonPoint latlonpoint, String s1, String s2) {
        super(s, latlonpoint, s1, s2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The base PoiItem fields must match too, so this check runs before the detail fields are
        // compared.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        obj = (PoiItemDetail)obj;
        if (cinema == null) {
            if (((PoiItemDetail) (obj)).cinema != null)
                return false;
        } else
        if (!cinema.equals(((PoiItemDetail) (obj)).cinema))
            return false;
        // type is an enum, so an identity comparison is enough.
        if (type != ((PoiItemDetail) (obj)).type)
            return false;
        if (dining == null) {
            if (((PoiItemDetail) (obj)).dining != null)
                return false;
        } else
        if (!dining.equals(((PoiItemDetail) (obj)).dining))
            return false;
        if (discounts == null) {
            if (((PoiItemDetail) (obj)).discounts != null)
                return false;
        } else
        if (!discounts.equals(((PoiItemDetail) (obj)).discounts))
            return false;
        if (groupbuys == null) {
            if (((PoiItemDetail) (obj)).groupbuys != null)
                return false;
        } else
        if (!groupbuys.equals(((PoiItemDetail) (obj)).groupbuys))
            return false;
        if (hotel == null) {
            if (((PoiItemDetail) (obj)).hotel != null)
                return false;
        } else
        if (!hotel.equals(((PoiItemDetail) (obj)).hotel))
            return false;
        if (scenic == null) {
            if (((PoiItemDetail) (obj)).scenic != null)
                return false;
        } else
        if (!scenic.equals(((PoiItemDetail) (obj)).scenic))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Hashes the same fields as equals, with a null field adding 0. Keep the two in step when
        // adding a field.
        int j = 31 * super.hashCode();
        int k;
        if (cinema == null)
            k = 0;
        else
            k = cinema.hashCode();
        k = (j + k) * 31;
        int l;
        if (type == null)
            l = 0;
        else
            l = type.hashCode();
        l = (k + l) * 31;
        if (dining == null)
            k = 0;
        else
            k = dining.hashCode();
        k = (l + k) * 31;
        if (discounts == null)
            l = 0;
        else
            l = discounts.hashCode();
        l = (k + l) * 31;
        if (groupbuys == null)
            k = 0;
        else
            k = groupbuys.hashCode();
        k = (l + k) * 31;
        if (hotel == null)
            l = 0;
        else
            l = hotel.hashCode();
        l = (k + l) * 31;
        if (scenic != null)
            i = scenic.hashCode();
        return l + i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The order must match PoiItemDetail(Parcel).
        parcel.writeList(groupbuys);
        parcel.writeList(discounts);
    }


}
