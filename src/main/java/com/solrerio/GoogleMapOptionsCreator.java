package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Parcelable.Creator for GoogleMapOptions. Field ids run from 1 to 15 with 13 unused. Neither side
 * writes or reads id 13.
 */
public class GoogleMapOptionsCreator
        implements Parcelable.Creator {
    public static void writeToParcel(GoogleMapOptions options, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, options.getVersionCode());
        // Option flags are written as bytes, not booleans, so the reader can tell a stored value
        // from the -1 default.
        SafeParcelWriter.writeByte(parcel, 2, options.RE());
        SafeParcelWriter.writeByte(parcel, 3, options.RF());
        SafeParcelWriter.writeInt(parcel, 4, options.RP());
        // The camera position is nested as a parcelable under id 5.
        SafeParcelWriter.writeParcelable(parcel, 5, options.RQ(), flags, false);
        SafeParcelWriter.writeByte(parcel, 6, options.RG());
        SafeParcelWriter.writeByte(parcel, 7, options.RH());
        SafeParcelWriter.writeByte(parcel, 8, options.RI());
        SafeParcelWriter.writeByte(parcel, 9, options.RJ());
        SafeParcelWriter.writeByte(parcel, 10, options.RK());
        SafeParcelWriter.writeByte(parcel, 11, options.RL());
        SafeParcelWriter.writeByte(parcel, 12, options.RM());
        // Id 14 follows 12 directly. A new field must not reuse 13 unless both sides are updated.
        SafeParcelWriter.writeByte(parcel, 14, options.RN());
        SafeParcelWriter.writeByte(parcel, 15, options.RO());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public GoogleMapOptions readFromParcel(Parcel parcel) {
        int end = zza.aj(parcel);
        int versionCode = 0;
        // Every byte option starts at -1. Any flag whose id is absent from the parcel reaches the
        // constructor as -1, not 0.
        byte zOrderOnTop = -1;
        byte useViewLifecycleInFragment = -1;
        // mapType is an int under id 4 and defaults to 0 when absent.
        int mapType = 0;
        // Stays null when id 5 is missing.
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
        while (parcel.dataPosition() < end) {
            int header = zza.ai(parcel);
            switch (zza.hC(header)) {
                default:
                    // Unknown ids, including 13 if ever present, are passed to zza.b and the loop
                    // continues.
                    zza.b(parcel, header);
                    break;
                case 1:
                    versionCode = zza.g(parcel, header);
                    break;
                case 2:
                    // Each byte option is read with zza.e, matching the writeByte calls in
                    // writeToParcel.
                    zOrderOnTop = zza.e(parcel, header);
                    break;
                case 3:
                    useViewLifecycleInFragment = zza.e(parcel, header);
                    break;
                case 4:
                    mapType = zza.g(parcel, header);
                    break;
                case 5:
                    // The camera is decoded through CameraPosition.CREATOR inside this field's
                    // frame.
                    camera = zza.a(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = zza.e(parcel, header);
                    break;
                case 7:
                    compassEnabled = zza.e(parcel, header);
                    break;
                case 8:
                    scrollGesturesEnabled = zza.e(parcel, header);
                    break;
                case 9:
                    zoomGesturesEnabled = zza.e(parcel, header);
                    break;
                case 10:
                    tiltGesturesEnabled = zza.e(parcel, header);
                    break;
                case 11:
                    rotateGesturesEnabled = zza.e(parcel, header);
                    break;
                case 12:
                    liteMode = zza.e(parcel, header);
                    break;
                // Case 14 directly follows 12, mirroring the writer.
                case 14:
                    mapToolbarEnabled = zza.e(parcel, header);
                    break;
                case 15:
                    ambientEnabled = zza.e(parcel, header);
            }
        }
        // An overrun past the frame end throws before any options object is built.
        if (parcel.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.zza.zza_2("Overread allowed size end=" + end, parcel);
        }
        // Fourteen values in id order except for the gap at 13. Swapping two neighbouring bytes
        // would still compile but would mix up the options.
        return new GoogleMapOptions(versionCode, zOrderOnTop, useViewLifecycleInFragment, mapType, camera, zoomControlsEnabled, compassEnabled, scrollGesturesEnabled, zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public GoogleMapOptions[] newGoogleMapOptionsArray(int size) {
        return new GoogleMapOptions[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newGoogleMapOptionsArray(size);
    }
}
