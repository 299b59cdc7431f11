/*
 * Parcels a PointOfInterest as a version, a LatLng and two strings, and rebuilds it from a Parcel.
 * writeToParcel writes byq at id 2, byr at id 3 and name at id 4. readPointOfInterest reads id 2
 * with LatLng.CREATOR and ids 3 and 4 with createString, storing them in latlng, placeId and name.
 * Those values then go to the four-argument constructor in the same order.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

public class PointOfInterestCreator
    implements Parcelable.Creator
{

    public PointOfInterestCreator()
    {
    }

    public static void writeToParcel(PointOfInterest pointofinterest, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, pointofinterest.getVersionCode());
        SafeParcelWriter.writeParcelable(parcel, 2, pointofinterest.byq, i, false);
        SafeParcelWriter.writeString(parcel, 3, pointofinterest.byr, false);
        SafeParcelWriter.writeString(parcel, 4, pointofinterest.name, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    /**
     * Creator is raw, so this returns Object and delegates to readPointOfInterest.
     */
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readPointOfInterest(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newPointOfInterestArray(i);
    }

    /**
     * Absent ids leave the version at 0 and latlng, placeId and name null. A parcel holding only
     * id 4, for example, yields a point with a name but no position.
     */
    public PointOfInterest readPointOfInterest(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        LatLng latlng = null;
        String placeId = null;
        String name = null;
        while (parcel.dataPosition() < i)
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k))
            {
            case 1:
                j = SafeParcelReader.readInt(parcel, k);
                break;

            case 2:
                latlng = SafeParcelReader.createParcelable(parcel, k, LatLng.CREATOR);
                break;

            case 3:
                placeId = SafeParcelReader.createString(parcel, k);
                break;

            case 4:
                name = SafeParcelReader.createString(parcel, k);
                break;

            // Ids other than 1 to 4 are skipped using their header instead of failing the read.
            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;
            }
        }
        // Reaching past i means the last field overran the record, so a ParseException is thrown.
        if (parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i, parcel);
        } else
        {
            return new PointOfInterest(j, latlng, placeId, name);
        }
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public PointOfInterest[] newPointOfInterestArray(int i)
    {
        return new PointOfInterest[i];
    }
}
