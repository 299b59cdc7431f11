/*
 * Writes and reads GroundOverlayOptions as a tagged Parcel record with thirteen fields: version, a
 * binder, a LatLng position, width and height, a LatLngBounds, bearing, several floats, and the
 * visible and clickable flags. writeToParcel emits ids 1 to 13 in ascending order.
 * readGroundOverlayOptions, called through createFromParcel, loops over headers until the end
 * offset and routes each id to its local. The values then feed one constructor call, so both the
 * id table and the constructor argument order must be kept.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class GroundOverlayOptionsCreator
    implements Parcelable.Creator
{

    public GroundOverlayOptionsCreator()
    {
    }

    /**
     * Id 2 is a binder, not a parcelable, so it must be read with readIBinder. Ids 3 and 6 each hold one
     * nested parcelable object.
     */
    public static void writeToParcel(GroundOverlayOptions groundoverlayoptions, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, groundoverlayoptions.getVersionCode());
        // On the read side this field comes back as an IBinder reference, not as a rebuilt object.
        SafeParcelWriter.writeIBinder(parcel, 2, groundoverlayoptions.SW(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, groundoverlayoptions.SX(), i, false);
        // Width and height are separate floats at ids 4 and 5; a parcel may carry both, either or
        // neither, and any absent one reads back as 0.
        SafeParcelWriter.writeFloat(parcel, 4, groundoverlayoptions.getWidth());
        SafeParcelWriter.writeFloat(parcel, 5, groundoverlayoptions.getHeight());
        SafeParcelWriter.writeParcelable(parcel, 6, groundoverlayoptions.SY(), i, false);
        SafeParcelWriter.writeFloat(parcel, 7, groundoverlayoptions.getBearing());
        SafeParcelWriter.writeFloat(parcel, 8, groundoverlayoptions.SV());
        SafeParcelWriter.writeBoolean(parcel, 9, groundoverlayoptions.isVisible());
        SafeParcelWriter.writeFloat(parcel, 10, groundoverlayoptions.SZ());
        SafeParcelWriter.writeFloat(parcel, 11, groundoverlayoptions.Ta());
        SafeParcelWriter.writeFloat(parcel, 12, groundoverlayoptions.Tb());
        SafeParcelWriter.writeBoolean(parcel, 13, groundoverlayoptions.isClickable());
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    /**
     * Creator is raw, so this returns Object; the work is done in readGroundOverlayOptions.
     */
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readGroundOverlayOptions(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newGroundOverlayOptionsArray(i);
    }

    public GroundOverlayOptions readGroundOverlayOptions(Parcel parcel)
    {
        // All locals start at 0, false or null. A parcel holding only id 1 therefore yields an
        // invisible, non-clickable overlay with null binder, position and bounds.
        boolean isVisible = false;
        float bearing = 0.0F;
        float anchorU = 0.0F;
        boolean isClickable = false;
        int versionCode = 0;
        IBinder binder = null;
        LatLng position = null;
        float width = 0.0F;
        float height = 0.0F;
        LatLngBounds bounds = null;
        float zIndex = 0.0F;
        float transparency = 0.0F;
        float anchorV = 0.0F;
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
                binder = SafeParcelReader.readIBinder(parcel, j);
                break;

            case 3:
                position = SafeParcelReader.createParcelable(parcel, j, LatLng.CREATOR);
                break;

            case 4:
                width = SafeParcelReader.readFloat(parcel, j);
                break;

            case 5:
                height = SafeParcelReader.readFloat(parcel, j);
                break;

            case 6:
                bounds = SafeParcelReader.createParcelable(parcel, j, LatLngBounds.CREATOR);
                break;

            case 7:
                bearing = SafeParcelReader.readFloat(parcel, j);
                break;

            case 8:
                zIndex = SafeParcelReader.readFloat(parcel, j);
                break;

            case 9:
                isVisible = SafeParcelReader.readBoolean(parcel, j);
                break;

            // Id 10 lands in transparency, and ids 11 and 12 land in anchorU and anchorV; these
            // three are read by id, not by position in the parcel.
            case 10:
                transparency = SafeParcelReader.readFloat(parcel, j);
                break;

            case 11:
                anchorU = SafeParcelReader.readFloat(parcel, j);
                break;

            case 12:
                anchorV = SafeParcelReader.readFloat(parcel, j);
                break;

            case 13:
                isClickable = SafeParcelReader.readBoolean(parcel, j);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        // After the loop the position is at or past i; anything but exactly i means a field
        // overran the record, and a ParseException is thrown.
        if (parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i, parcel);
        } else
        {
            // Position and bounds are separate arguments, so either one may be null on its own
            // when its id is absent.
            return new GroundOverlayOptions(versionCode, binder, position, width, height, bounds, bearing, zIndex, isVisible, transparency, anchorU, anchorV, isClickable);
        }
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public GroundOverlayOptions[] newGroundOverlayOptionsArray(int i)
    {
        return new GroundOverlayOptions[i];
    }
}
