/*
 * Converts LocationSettingsRequest to and from SafeParcel fields: 1 is a typed list of
 * LocationRequest, 2 and 3 are booleans, and 1000 is the version code. The writer emits them in id
 * order inside one object header. The reader walks fields by id until the header's end, skips
 * unknown ids and builds the object from whatever was present.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;

public class LocationSettingsRequestCreator implements Parcelable.Creator {
    public static void write(LocationSettingsRequest locationSettingsRequest, Parcel parcel, int i) {
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, locationSettingsRequest.MY(), false);
        SafeParcelWriter.writeBoolean(parcel, 2, locationSettingsRequest.Ql());
        SafeParcelWriter.writeBoolean(parcel, 3, locationSettingsRequest.Qm());
        SafeParcelWriter.writeInt(parcel, 1000, locationSettingsRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readLocationSettingsRequest(parcel);
    }

    public LocationSettingsRequest readLocationSettingsRequest(Parcel parcel) {
        // Absent fields keep these defaults: false for fields 2 and 3, a null list for field 1,
        // and version 0.
        boolean z = false;
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        boolean z2 = false;
        int i = 0;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    list = SafeParcelReader.createTypedList(parcel, ai, LocationRequest.CREATOR);
                    break;
                case 2:
                    z2 = SafeParcelReader.readBoolean(parcel, ai);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, ai);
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
            // Constructor arguments follow field order: version, the field 1 list, field 2 from
            // z2, field 3 from z. For example, a parcel holding only field 3 = true gives (0,
            // null, false, true).
            return new LocationSettingsRequest(i, list, z2, z);
        }
        // Reached when the last field ran past aj, since the loop exits only at or beyond it.
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    public LocationSettingsRequest[] newLocationSettingsRequestArray(int i) {
        return new LocationSettingsRequest[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newLocationSettingsRequestArray(i);
    }
}
