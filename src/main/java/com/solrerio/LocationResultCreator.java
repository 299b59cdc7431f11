/*
 * Converts LocationResult to and from the SafeParcel layout. Field 1 holds a typed list of
 * Location objects and field 1000 the version code, both inside one object header whose end offset
 * bounds reading. The reader accepts fields in any order and skips unknown ids; createFromParcel
 * and newArray delegate to the typed methods.
 */
package com.solrerio;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public class LocationResultCreator implements Parcelable.Creator {
    public static void write(LocationResult locationResult, Parcel parcel, int i) {
        // ak must be passed back to finishObjectHeader after the last field to close the object
        // opened here.
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, locationResult.getLocations(), false);
        SafeParcelWriter.writeInt(parcel, 1000, locationResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readLocationResult(parcel);
    }

    public LocationResult readLocationResult(Parcel parcel) {
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        // Without field 1 the result keeps LocationResult.btE as its list, and without field 1000
        // the version stays 0.
        List list = LocationResult.btE;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    list = SafeParcelReader.createTypedList(parcel, ai, Location.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, ai);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, ai);
                    break;
            }
        }
        // The loop stops once the position reaches or passes aj. Only an exact match means the
        // last field ended on the boundary; otherwise a ParseException reports the overread.
        if (parcel.dataPosition() == aj) {
            return new LocationResult(i, list);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    public LocationResult[] newLocationResultArray(int i) {
        return new LocationResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newLocationResultArray(i);
    }
}
