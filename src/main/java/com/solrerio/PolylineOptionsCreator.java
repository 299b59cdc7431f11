/*
 * Writes PolylineOptions into a Parcel as eight id-tagged fields and reads them back. Id 2 is a
 * typed list of LatLng points, followed by width, color, a float at id 5, and the visible,
 * geodesic and clickable flags at ids 6 to 8. readPolylineOptions is the reader behind
 * createFromParcel and feeds the eight values to the PolylineOptions constructor.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class PolylineOptionsCreator
    implements Parcelable.Creator
{

    public PolylineOptionsCreator()
    {
    }

    public static void writeToParcel(PolylineOptions polylineoptions, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, polylineoptions.getVersionCode());
        // The point list uses writeTypedList, so the reader must use createTypedList with
        // LatLng.CREATOR for id 2.
        SafeParcelWriter.writeTypedList(parcel, 2, polylineoptions.Tj(), false);
        SafeParcelWriter.writeFloat(parcel, 3, polylineoptions.getWidth());
        SafeParcelWriter.writeInt(parcel, 4, polylineoptions.getColor());
        SafeParcelWriter.writeFloat(parcel, 5, polylineoptions.SV());
        SafeParcelWriter.writeBoolean(parcel, 6, polylineoptions.isVisible());
        SafeParcelWriter.writeBoolean(parcel, 7, polylineoptions.Tk());
        SafeParcelWriter.writeBoolean(parcel, 8, polylineoptions.isClickable());
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public PolylineOptions readPolylineOptions(Parcel parcel)
    {
        // Absent ids leave the defaults: points null, width, color and zIndex 0, and all three
        // flags false, so a parcel with only id 1 gives an invisible line with no points.
        float zIndex = 0.0F;
        boolean isVisible = false;
        int color = 0;
        boolean isGeodesic = false;
        float width = 0.0F;
        boolean isClickable = false;
        int versionCode = 0;
        ArrayList points = null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // A repeated id overwrites the earlier value, since each case only assigns.
        while (parcel.dataPosition() < i)
        {
            int j = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(j))
            {
            case 1:
                versionCode = SafeParcelReader.readInt(parcel, j);
                break;

            case 2:
                points = SafeParcelReader.createTypedList(parcel, j, LatLng.CREATOR);
                break;

            case 3:
                width = SafeParcelReader.readFloat(parcel, j);
                break;

            case 4:
                color = SafeParcelReader.readInt(parcel, j);
                break;

            case 5:
                zIndex = SafeParcelReader.readFloat(parcel, j);
                break;

            case 6:
                isVisible = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 7:
                isGeodesic = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 8:
                isClickable = SafeParcelReader.readBoolean(parcel, j);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        // Only an exact landing on i passes; a position past it means a field overran the record,
        // and the read throws.
        if (parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i, parcel);
        } else
        {
            return new PolylineOptions(versionCode, points, width, color, zIndex, isVisible, isGeodesic, isClickable);
        }
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public PolylineOptions[] newPolylineOptionsArray(int i)
    {
        return new PolylineOptions[i];
    }

    /**
     * Creator is raw, so this returns Object and delegates to readPolylineOptions.
     */
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readPolylineOptions(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newPolylineOptionsArray(i);
    }
}
