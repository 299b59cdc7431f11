/*
 * Turns MarkerOptions into a Parcel record of fifteen id-tagged fields and back. writeToParcel
 * writes ids 1 to 15 in order: version, a LatLng, two strings, an icon binder, floats for anchors,
 * rotation, alpha and more, and three booleans. readMarkerOptions, reached through
 * createFromParcel, matches each id to a local and hands all fifteen values to the MarkerOptions
 * constructor. Unlike the other readers in this package, it starts two floats at non-zero values.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerOptionsCreator
    implements Parcelable.Creator
{

    public MarkerOptionsCreator()
    {
    }

    public static void writeToParcel(MarkerOptions markeroptions, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, markeroptions.getVersionCode());
        // Id 2 is the position LatLng, and i is passed on as the flags for its nested write.
        SafeParcelWriter.writeParcelable(parcel, 2, markeroptions.RX(), i, false);
        // Ids 3 and 4 are strings that the reader brings back with createString; their locals
        // start null.
        SafeParcelWriter.writeString(parcel, 3, markeroptions.getTitle(), false);
        SafeParcelWriter.writeString(parcel, 4, markeroptions.Td(), false);
        // Id 5 is a binder, so the reader must use readIBinder for it.
        SafeParcelWriter.writeIBinder(parcel, 5, markeroptions.Tc(), false);
        SafeParcelWriter.writeFloat(parcel, 6, markeroptions.Ta());
        SafeParcelWriter.writeFloat(parcel, 7, markeroptions.Tb());
        SafeParcelWriter.writeBoolean(parcel, 8, markeroptions.Te());
        SafeParcelWriter.writeBoolean(parcel, 9, markeroptions.isVisible());
        SafeParcelWriter.writeBoolean(parcel, 10, markeroptions.Tf());
        SafeParcelWriter.writeFloat(parcel, 11, markeroptions.getRotation());
        SafeParcelWriter.writeFloat(parcel, 12, markeroptions.Tg());
        SafeParcelWriter.writeFloat(parcel, 13, markeroptions.Th());
        SafeParcelWriter.writeFloat(parcel, 14, markeroptions.getAlpha());
        SafeParcelWriter.writeFloat(parcel, 15, markeroptions.SV());
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    public MarkerOptions readMarkerOptions(Parcel parcel)
    {
        // Defaults apply when an id is absent: infoWindowAnchorU starts at 0.5 and alpha at 1.0,
        // while infoWindowAnchorV stays 0.0. For a parcel with only ids 1 and 2, the result has
        // alpha 1.0, info-window anchor (0.5, 0.0), and draggable, visible and flat all false.
        boolean isDraggable = false;
        float infoWindowAnchorU = 0.5F;
        boolean isVisible = false;
        boolean isFlat = false;
        float rotation = 0.0F;
        float alpha = 1.0F;
        float zIndex = 0.0F;
        int versionCode = 0;
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder icon = null;
        float anchorU = 0.0F;
        float anchorV = 0.0F;
        float infoWindowAnchorV = 0.0F;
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
                position = SafeParcelReader.createParcelable(parcel, j, LatLng.CREATOR);
                break;

            case 3:
                title = SafeParcelReader.createString(parcel, j);
                break;

            case 4:
                snippet = SafeParcelReader.createString(parcel, j);
                break;

            case 5:
                icon = SafeParcelReader.readIBinder(parcel, j);
                break;

            case 6:
                anchorU = SafeParcelReader.readFloat(parcel, j);
                break;

            case 7:
                anchorV = SafeParcelReader.readFloat(parcel, j);
                break;

            case 8:
                isDraggable = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 9:
                isVisible = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 10:
                isFlat = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 11:
                rotation = SafeParcelReader.readFloat(parcel, j);
                break;

            case 12:
                infoWindowAnchorU = SafeParcelReader.readFloat(parcel, j);
                break;

            case 13:
                infoWindowAnchorV = SafeParcelReader.readFloat(parcel, j);
                break;

            case 14:
                alpha = SafeParcelReader.readFloat(parcel, j);
                break;

            case 15:
                zIndex = SafeParcelReader.readFloat(parcel, j);
                break;

            // Unknown ids are skipped using their header, so extra fields do not stop the read.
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
            // The argument order is anchorU and anchorV, then the three flags, rotation, the
            // info-window anchors, alpha and zIndex. Swapping two floats here would compile and
            // silently mix up values.
            return new MarkerOptions(versionCode, position, title, snippet, icon, anchorU, anchorV, isDraggable, isVisible, isFlat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
        }
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public MarkerOptions[] newMarkerOptionsArray(int i)
    {
        return new MarkerOptions[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readMarkerOptions(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newMarkerOptionsArray(i);
    }
}
