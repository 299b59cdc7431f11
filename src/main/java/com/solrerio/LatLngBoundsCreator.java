/*
 * Parcels a LatLngBounds as a version int plus two nested LatLng fields, and rebuilds it from that
 * form. writeToParcel stores byf at id 2 and byg at id 3. readLatLngBounds loads id 2 as southwest
 * and id 3 as northeast and passes them to the constructor in that order. This corner-to-id
 * mapping is the only link between writer and reader.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class LatLngBoundsCreator
    implements Parcelable.Creator
{

    public LatLngBoundsCreator()
    {
    }

    public static void writeToParcel(LatLngBounds latlngbounds, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, latlngbounds.getVersionCode());
        SafeParcelWriter.writeParcelable(parcel, 2, latlngbounds.byf, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, latlngbounds.byg, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    /**
     * Creator is raw, so this returns Object and delegates to readLatLngBounds.
     */
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readLatLngBounds(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newLatLngBoundsArray(i);
    }

    /**
     * Both corners default to null, so a parcel without id 3 returns bounds with a null northeast
     * corner, and one without id 2 returns a null southwest corner.
     */
    public LatLngBounds readLatLngBounds(Parcel parcel)
    {
        int i = 0;
        int j = SafeParcelReader.validateObjectHeader(parcel);
        LatLng northeast = null;
        LatLng southwest = null;
        while (parcel.dataPosition() < j)
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k))
            {
            // A repeated id overwrites the earlier value, because each case only assigns.
            case 1:
                i = SafeParcelReader.readInt(parcel, k);
                break;

            case 2:
                southwest = SafeParcelReader.createParcelable(parcel, k, LatLng.CREATOR);
                break;

            case 3:
                northeast = SafeParcelReader.createParcelable(parcel, k, LatLng.CREATOR);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;
            }
        }
        // A position past j after the loop means a field overran the record, and a ParseException
        // is raised instead of returning the bounds.
        if (parcel.dataPosition() != j)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + j, parcel);
        } else
        {
            return new LatLngBounds(i, southwest, northeast);
        }
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public LatLngBounds[] newLatLngBoundsArray(int i)
    {
        return new LatLngBounds[i];
    }
}
