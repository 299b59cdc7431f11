/*
 * Converts TileOverlayOptions to and from a parcel holding a version int, an IBinder under id 2,
 * two booleans and two floats. readFromParcel matches fields by id and passes the raw IBinder to
 * the TileOverlayOptions constructor, so the object carried by id 2 is handed on without being
 * wrapped here.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.TileOverlayOptions;

public class TileOverlayOptionsCreator
        implements Parcelable.Creator {
    public static void writeToParcel(TileOverlayOptions options, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, options.getVersionCode());
        // Tm() is written as a binder reference rather than as parcelable data, so readFromParcel
        // gets it back through readIBinder.
        SafeParcelWriter.writeIBinder(parcel, 2, options.Tm(), false);
        SafeParcelWriter.writeBoolean(parcel, 3, options.isVisible());
        SafeParcelWriter.writeFloat(parcel, 4, options.SV());
        SafeParcelWriter.writeBoolean(parcel, 5, options.Tn());
        SafeParcelWriter.writeFloat(parcel, 6, options.SZ());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public TileOverlayOptions readFromParcel(Parcel parcel) {
        // Defaults apply when an id is missing: visible false, fadeIn true, both floats 0.0 and
        // tileProvider null; a parcel holding only ids 1 and 3, for example, still yields fadeIn
        // true.
        boolean visible = false;
        float transparency = 0.0F;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder tileProvider = null;
        boolean fadeIn = true;
        float zIndex = 0.0F;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Unknown ids are passed to skipUnknownField, so fields added later are tolerated.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    tileProvider = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    fadeIn = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    transparency = SafeParcelReader.readFloat(parcel, header);
            }
        }
        // Reading past end shows that a field overran the object, which is reported as
        // ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // Argument order follows ids 1 to 6, with zIndex from id 4 and transparency from id 6.
        return new TileOverlayOptions(versionCode, tileProvider, visible, zIndex, fadeIn, transparency);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public TileOverlayOptions[] newTileOverlayOptionsArray(int size) {
        return new TileOverlayOptions[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newTileOverlayOptionsArray(size);
    }
}
