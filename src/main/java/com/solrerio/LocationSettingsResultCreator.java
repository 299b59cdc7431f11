/*
 * Converts LocationSettingsResult to and from SafeParcel fields: field 1 is a Status, field 2 a
 * LocationSettingsStates, and field 1000 the version code. Each nested object is written by
 * writeParcelable and read back through its own CREATOR. The reader accepts fields in any order,
 * skips unknown ids and checks that reading stopped exactly at the object's end.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsResultCreator implements Parcelable.Creator {
    public static void write(LocationSettingsResult locationSettingsResult, Parcel parcel, int i) {
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        // The caller's flags i are passed on to each nested writeParcelable call.
        SafeParcelWriter.writeParcelable(parcel, 1, locationSettingsResult.Ix(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, locationSettingsResult.Qo(), i, false);
        SafeParcelWriter.writeInt(parcel, 1000, locationSettingsResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readLocationSettingsResult(parcel);
    }

    public LocationSettingsResult readLocationSettingsResult(Parcel parcel) {
        // Either nested object stays null when its field is missing, and the version stays 0
        // without field 1000.
        LocationSettingsStates locationSettingsStates = null;
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Status status = null;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, ai, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = SafeParcelReader.createParcelable(parcel, ai, LocationSettingsStates.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, ai);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, ai);
                    break;
            }
        }
        if (parcel.dataPosition() == aj) {
            // For example, a parcel holding only field 1 and field 1000 = 1 yields (1, status,
            // null).
            return new LocationSettingsResult(i, status, locationSettingsStates);
        }
        // A position beyond aj means a field overran the object's declared end.
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    public LocationSettingsResult[] newLocationSettingsResultArray(int i) {
        return new LocationSettingsResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newLocationSettingsResultArray(i);
    }
}
