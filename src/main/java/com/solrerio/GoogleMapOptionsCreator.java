/*
 * Converts GoogleMapOptions to and from the field-tagged parcel format read by SafeParcelReader.
 * The static writeToParcel emits numbered fields between an object header pair, and readFromParcel
 * walks the field headers back until it reaches the recorded end. The two methods agree only by
 * field id and type, so ids 1 to 12, 14 and 15 must stay matched on both sides; id 13 is neither
 * written nor read. createFromParcel and newArray let the class serve as a raw Parcelable.Creator
 * by delegating to readFromParcel and newGoogleMapOptionsArray, and no state is kept between
 * calls.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptionsCreator
        implements Parcelable.Creator {
    public static void writeToParcel(GoogleMapOptions options, Parcel parcel, int flags) {
        // The position returned here must be passed to finishObjectHeader at the end, so every
        // field write has to sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, options.getVersionCode());
        SafeParcelWriter.writeByte(parcel, 2, options.RE());
        SafeParcelWriter.writeByte(parcel, 3, options.RF());
        SafeParcelWriter.writeInt(parcel, 4, options.RP());
        // The camera is nested as its own parcelable under id 5 with the caller's flags, and
        // readFromParcel rebuilds it with CameraPosition.CREATOR.
        SafeParcelWriter.writeParcelable(parcel, 5, options.RQ(), flags, false);
        SafeParcelWriter.writeByte(parcel, 6, options.RG());
        SafeParcelWriter.writeByte(parcel, 7, options.RH());
        SafeParcelWriter.writeByte(parcel, 8, options.RI());
        SafeParcelWriter.writeByte(parcel, 9, options.RJ());
        SafeParcelWriter.writeByte(parcel, 10, options.RK());
        SafeParcelWriter.writeByte(parcel, 11, options.RL());
        SafeParcelWriter.writeByte(parcel, 12, options.RM());
        SafeParcelWriter.writeByte(parcel, 14, options.RN());
        SafeParcelWriter.writeByte(parcel, 15, options.RO());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public GoogleMapOptions readFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Each option byte starts at -1, so an option whose id is absent from the parcel reaches
        // the constructor as -1 rather than as a read value; versionCode and mapType start at 0
        // and camera at null.
        byte zOrderOnTop = -1;
        byte useViewLifecycleInFragment = -1;
        int mapType = 0;
        CameraPosition camera = null;
        byte zoomControlsEnabled = -1;
        byte compassEnabled = -1;
        byte scrollGesturesEnabled = -1;
        byte zoomGesturesEnabled = -1;
        byte tiltGesturesEnabled = -1;
        byte rotateGesturesEnabled = -1;
        byte liteMode = -1;
        byte mapToolbarEnabled = -1;
        byte ambientEnabled = -1;
        // Fields are matched by id, not by position, so they may arrive in any order, and a
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Unknown ids, including 13 if ever present, are passed to skipUnknownField and the loop
                    // continues.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // Each byte option is read with readByte, matching the writeByte calls in
                    // writeToParcel.
                    zOrderOnTop = SafeParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    useViewLifecycleInFragment = SafeParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    mapType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    camera = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    compassEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    scrollGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    zoomGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    tiltGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    rotateGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    liteMode = SafeParcelReader.readByte(parcel, header);
                    break;
                case 14:
                    mapToolbarEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 15:
                    ambientEnabled = SafeParcelReader.readByte(parcel, header);
            }
        }
        // After the loop the position must land exactly on end; if the last field read ran past
        // the size given in the header, decoding fails with ParseException instead of returning a
        // partly wrong object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // The constructor takes the values in id order with 13 skipped, so a new field needs a
        // slot here as well as a case above and a write in writeToParcel.
        return new GoogleMapOptions(versionCode, zOrderOnTop, useViewLifecycleInFragment, mapType, camera, zoomControlsEnabled, compassEnabled, scrollGesturesEnabled, zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled);
    }

    /**
     * The Android framework calls createFromParcel when unparceling; the typed result of
     * readFromParcel is returned as Object because Creator is used here without a type argument.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public GoogleMapOptions[] newGoogleMapOptionsArray(int size) {
        return new GoogleMapOptions[size];
    }

    /**
     * Delegating to the typed factory means an unparcelled array of these options has element type
     * GoogleMapOptions.
     */
    @Override
    public Object[] newArray(int size) {
        return newGoogleMapOptionsArray(size);
    }
}
