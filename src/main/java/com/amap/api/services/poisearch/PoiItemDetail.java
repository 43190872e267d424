/*
 * A place result extended with optional detail objects (cinema, dining, hotel, scenic), a PoiType
 * and lists of discounts and group-buys. Parcelling builds on PoiItem: the superclass writes or
 * reads its own fields first, then this class handles the group-buy list followed by the discount
 * list. equals and hashCode cover the superclass state plus all seven added fields, so two details
 * match only if every one of those fields matches.
 */
package com.amap.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiItemDetail extends PoiItem implements Parcelable {
    public static final android.os.Parcelable.Creator CREATOR = new PoiItemDetailCreator();

    private Cinema cinema;
    private Dining dining;
    /**
     * With the public constructor both lists start empty, not null; the Parcel constructor
     * replaces them with whatever readArrayList returns.
     */
    private List discounts = new ArrayList();
    private List groupbuys = new ArrayList();
    private Hotel hotel;
    private Scenic scenic;
    private PoiType type;

    PoiItemDetail(Parcel parcel) {
        super(parcel);
        // Reads must follow writeToParcel's order exactly: super fields, then group-buys, then
        // discounts; swapping the two reads would load each list into the other's field.
        groupbuys = parcel.readArrayList(Groupbuy.class.getClassLoader());
        discounts = parcel.readArrayList(Discount.class.getClassLoader());
    }

    public PoiItemDetail(String id, LatLonPoint point, String title, String snippet) {
        super(id, point, title, snippet);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        PoiItemDetail other = (PoiItemDetail) obj;
        if (cinema == null) {
            if (other.cinema != null)
                return false;
        } else
        if (!cinema.equals(other.cinema))
            return false;
        // PoiType is an enum, so an identity check is enough, and null on both sides counts as
        // equal.
        if (type != other.type)
            return false;
        if (dining == null) {
            if (other.dining != null)
                return false;
        } else
        if (!dining.equals(other.dining))
            return false;
        if (discounts == null) {
            if (other.discounts != null)
                return false;
        } else
        if (!discounts.equals(other.discounts))
            return false;
        if (groupbuys == null) {
            if (other.groupbuys != null)
                return false;
        } else
        if (!groupbuys.equals(other.groupbuys))
            return false;
        if (hotel == null) {
            if (other.hotel != null)
                return false;
        } else
        if (!hotel.equals(other.hotel))
            return false;
        if (scenic == null) {
            if (other.scenic != null)
                return false;
        } else
        if (!scenic.equals(other.scenic))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Each field is folded in as (running + fieldHash) * 31, with null contributing 0, in the
        // same field order as equals; the last field, scenic, is added without a final multiply.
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
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Group-buys go before discounts because the Parcel constructor reads them in this order.
        parcel.writeList(groupbuys);
        parcel.writeList(discounts);
    }


}
