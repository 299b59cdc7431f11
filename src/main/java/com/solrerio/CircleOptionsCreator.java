/*
 * Converts CircleOptions to and from a Parcel of id-tagged fields: version, center LatLng, radius,
 * stroke width and color, fill color, a float at id 7, and the visible and clickable flags. The
 * static writeToParcel writes ids 1 to 9 in order. readCircleOptions, reached through
 * createFromParcel, accepts those ids in any order and passes the values to the nine-argument
 * CircleOptions constructor. The id and value type of each field form the only contract between
 * the two methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public class CircleOptionsCreator
    implements Parcelable.Creator
{

    public CircleOptionsCreator()
    {
    }

    /**
     * Writes each field behind its id. Ids 8 and 9 are written as booleans and read back with
     * readBoolean.
     */
    public static void writeToParcel(CircleOptions circleoptions, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, circleoptions.getVersionCode());
        // Id 2 holds a nested LatLng; i is passed on as its flags, and the reader rebuilds it with
        // LatLng.CREATOR.
        SafeParcelWriter.writeParcelable(parcel, 2, circleoptions.ST(), i, false);
        SafeParcelWriter.writeDouble(parcel, 3, circleoptions.SU());
        SafeParcelWriter.writeFloat(parcel, 4, circleoptions.getStrokeWidth());
        SafeParcelWriter.writeInt(parcel, 5, circleoptions.getStrokeColor());
        SafeParcelWriter.writeInt(parcel, 6, circleoptions.getFillColor());
        SafeParcelWriter.writeFloat(parcel, 7, circleoptions.SV());
        SafeParcelWriter.writeBoolean(parcel, 8, circleoptions.isVisible());
        SafeParcelWriter.writeBoolean(parcel, 9, circleoptions.isClickable());
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public CircleOptions readCircleOptions(Parcel parcel)
    {
        // Each local keeps its default if its id never shows up. For a parcel with only ids 1 and
        // 3, radius is set, position stays null, both colors stay 0 and both flags stay false, so
        // the resulting circle is neither visible nor clickable.
        double radius = 0.0D;
        boolean isVisible = false;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0.0F;
        float zIndex = 0.0F;
        boolean isClickable = false;
        LatLng position = null;
        int versionCode = 0;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // A field id met twice overwrites the earlier value, since each case only assigns.
        while (parcel.dataPosition() < i)
        {
            int j = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(j))
            {
            case 1:
                versionCode = SafeParcelReader.readInt(parcel, j);
                break;

            case 2:
                position = SafeParcelReader.createParcelable(parcel, j, LatLng.CREATOR);
                break;

            // Radius is the only double and is read with readDouble. The float fields use readFloat, and
            // the reader must match the writer's type for each id.
            case 3:
                radius = SafeParcelReader.readDouble(parcel, j);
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
                isClickable = SafeParcelReader.readBoolean(parcel, j);
                break;

            // Ids other than 1 to 9 are skipped using their header instead of failing, so a parcel
            // may carry fields this reader does not handle.
            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        // Leaving the loop means the position is at or beyond i; only an exact match is accepted,
        // so an overrun throws.
        if (parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i, parcel);
        } else
        {
            // Argument order must match the constructor: the float from id 7 goes after fill color
            // and before the two flags.
            return new CircleOptions(versionCode, position, radius, strokeWidth, strokeColor, fillColor, zIndex, isVisible, isClickable);
        }
    }

    /**
     * The array holds i null entries; a negative i throws NegativeArraySizeException.
     */
    public CircleOptions[] newCircleOptionsArray(int i)
    {
        return new CircleOptions[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readCircleOptions(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newCircleOptionsArray(i);
    }
}
