/*
 * Moves StreetViewPanoramaOptions through a parcel as ten numbered fields: a version, a nested
 * StreetViewPanoramaCamera, a string, a nested LatLng, an optional Integer radius and five option
 * bytes. writeToParcel emits them between a header pair, and readFromParcel decodes them by id,
 * reusing StreetViewPanoramaCamera.CREATOR and LatLng.CREATOR for the nested objects. The Creator
 * methods at the bottom forward to the typed readFromParcel and the typed array factory.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetViewPanoramaOptionsCreator
        implements Parcelable.Creator {
    public static void writeToParcel(StreetViewPanoramaOptions options, Parcel parcel, int flags) {
        // start must reach finishObjectHeader after the last field, so new writes belong between
        // these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, options.getVersionCode());
        SafeParcelWriter.writeParcelable(parcel, 2, options.RW(), flags, false);
        SafeParcelWriter.writeString(parcel, 3, options.RZ(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, options.RX(), flags, false);
        // The radius goes out as an Integer object, so a null radius can be represented. It is
        // read back with readIntegerObject into an Integer.
        SafeParcelWriter.writeIntegerObject(parcel, 5, options.RY(), false);
        // Ids 6 to 10 carry RT, RJ, RU, RV and RF in turn, which readFromParcel reads into
        // userNavigationEnabled, zoomGesturesEnabled, panningGesturesEnabled, streetNamesEnabled
        // and useViewLifecycleInFragment.
        SafeParcelWriter.writeByte(parcel, 6, options.RT());
        SafeParcelWriter.writeByte(parcel, 7, options.RJ());
        SafeParcelWriter.writeByte(parcel, 8, options.RU());
        SafeParcelWriter.writeByte(parcel, 9, options.RV());
        SafeParcelWriter.writeByte(parcel, 10, options.RF());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public StreetViewPanoramaOptions readFromParcel(Parcel parcel) {
        // Option bytes default to 0 here, and radius, position, panoramaId and camera to null, so
        // an absent field reaches the constructor with that value.
        Integer radius = null;
        byte useViewLifecycleInFragment = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte streetNamesEnabled = 0;
        byte panningGesturesEnabled = 0;
        byte zoomGesturesEnabled = 0;
        byte userNavigationEnabled = 0;
        LatLng position = null;
        String panoramaId = null;
        StreetViewPanoramaCamera camera = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Ids outside 1 to 10 go to skipUnknownField, so unrecognised fields are stepped over.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    camera = SafeParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    break;
                case 3:
                    panoramaId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    radius = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 6:
                    userNavigationEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    zoomGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    panningGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    streetNamesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    useViewLifecycleInFragment = SafeParcelReader.readByte(parcel, header);
            }
        }
        // Stopping anywhere but end means some field overran the declared object size, and
        // decoding fails with ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // Arguments follow ids 1 to 10, so adding a field means changing the write list, the
        // switch and this call together.
        return new StreetViewPanoramaOptions(versionCode, camera, panoramaId, position, radius, userNavigationEnabled, zoomGesturesEnabled, panningGesturesEnabled, streetNamesEnabled, useViewLifecycleInFragment);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public StreetViewPanoramaOptions[] newStreetViewPanoramaOptionsArray(int size) {
        return new StreetViewPanoramaOptions[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newStreetViewPanoramaOptionsArray(size);
    }
}
