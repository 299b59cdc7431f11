/*
 * Converts PolygonOptions to and from a Parcel of ten id-tagged fields. The outline points at id 2
 * are a typed list of LatLng. Id 3 is a general list, read into a list created before the loop
 * using this class's class loader. The remaining fields are stroke width and color, fill color, a
 * float at id 7, and three booleans, which readPolygonOptions, reached through createFromParcel,
 * passes to the constructor with both lists.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class PolygonOptionsCreator
    implements Parcelable.Creator
{

    public PolygonOptionsCreator()
    {
    }

    public static void writeToParcel(PolygonOptions polygonoptions, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, polygonoptions.getVersionCode());
        // Id 2 uses writeTypedList and is read with createTypedList and LatLng.CREATOR. Id 3 uses writeList,
        // and changing either writer means changing its reader too.
        SafeParcelWriter.writeTypedList(parcel, 2, polygonoptions.Tj(), false);
        SafeParcelWriter.writeList(parcel, 3, polygonoptions.Ti(), false);
        SafeParcelWriter.writeFloat(parcel, 4, polygonoptions.getStrokeWidth());
        SafeParcelWriter.writeInt(parcel, 5, polygonoptions.getStrokeColor());
        SafeParcelWriter.writeInt(parcel, 6, polygonoptions.getFillColor());
        SafeParcelWriter.writeFloat(parcel, 7, polygonoptions.SV());
        SafeParcelWriter.writeBoolean(parcel, 8, polygonoptions.isVisible());
        SafeParcelWriter.writeBoolean(parcel, 9, polygonoptions.Tk());
        SafeParcelWriter.writeBoolean(parcel, 10, polygonoptions.isClickable());
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    /**
     * Creator is raw, so this returns Object and delegates to readPolygonOptions.
     */
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readPolygonOptions(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newPolygonOptionsArray(i);
    }

    public PolygonOptions readPolygonOptions(Parcel parcel)
    {
        float zIndex = 0.0F;
        boolean isVisible = false;
        int fillColor = 0;
        int strokeColor = 0;
        // holes starts as an empty ArrayList that readList fills in place, while points starts
        // null and is replaced by createTypedList. So a parcel without ids 2 and 3 gives null
        // points but an empty holes list.
        ArrayList holes = new ArrayList<>();
        float strokeWidth = 0.0F;
        boolean isGeodesic = false;
        int versionCode = 0;
        ArrayList points = null;
        boolean isClickable = false;
        int i = SafeParcelReader.validateObjectHeader(parcel);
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
                // readList needs a class loader to rebuild the list's elements; this class's own
                // loader is used for that.
                SafeParcelReader.readList(parcel, j, holes, getClass().getClassLoader());
                break;

            case 4:
                strokeWidth = SafeParcelReader.readFloat(parcel, j);
                break;

            case 5:
                strokeColor = SafeParcelReader.readInt(parcel, j);
                break;

            case 6:
                fillColor = SafeParcelReader.readInt(parcel, j);
                break;

            case 7:
                zIndex = SafeParcelReader.readFloat(parcel, j);
                break;

            case 8:
                isVisible = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 9:
                isGeodesic = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 10:
                isClickable = SafeParcelReader.readBoolean(parcel, j);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        // The loop exits at or past i; anything but exactly i means an overrun, and a
        // ParseException is thrown.
        if (parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i, parcel);
        } else
        {
            // The three booleans go in as visible, geodesic and clickable, taken from ids 8, 9 and
            // 10.
            return new PolygonOptions(versionCode, points, holes, strokeWidth, strokeColor, fillColor, zIndex, isVisible, isGeodesic, isClickable);
        }
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public PolygonOptions[] newPolygonOptionsArray(int i)
    {
        return new PolygonOptions[i];
    }
}
