/*
 * Stores a LatLng in a Parcel as a version int and two doubles, and reads it back for the platform
 * through createFromParcel. Ids 2 and 3 carry latitude and longitude; writeToParcel writes them in
 * that order, but readLatLng accepts them in any order. The other creators in this package read
 * nested LatLng fields through LatLng.CREATOR, not by calling this class directly.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public class LatLngCreator implements Parcelable.Creator {

    public LatLngCreator() {
    }

    public static void writeToParcel(LatLng latlng, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, latlng.getVersionCode());
        SafeParcelWriter.writeDouble(parcel, 2, latlng.latitude);
        SafeParcelWriter.writeDouble(parcel, 3, latlng.longitude);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public LatLng readLatLng(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // Missing ids leave 0. For example, a parcel with only id 2 set to 10.5 returns latitude
        // 10.5 and longitude 0.0.
        int j = 0;
        double latitude = 0.0D;
        double longitude = 0.0D;
        while (parcel.dataPosition() < i) 
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k))
            {
            case 1:
                j = SafeParcelReader.readInt(parcel, k);
                break;

            // Both coordinates are doubles, read with readDouble to match writeDouble.
            case 2:
                latitude = SafeParcelReader.readDouble(parcel, k);
                break;

            case 3:
                longitude = SafeParcelReader.readDouble(parcel, k);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;
            }
        }
        // Only landing exactly on i passes; a position past it throws ParseException.
        if (parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i, parcel);
        } else
        {
            // The doubles are passed in as read; no range is applied to them here.
            return new LatLng(j, latitude, longitude);
        }
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public LatLng[] newLatLngArray(int i)
    {
        return new LatLng[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readLatLng(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newLatLngArray(i);
    }
}
