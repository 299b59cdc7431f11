/*
 * Converts LocationSettingsStates to and from SafeParcel fields 1 through 6, each a boolean, plus
 * the version code in field 1000. The writer emits the six getter results in id order. The reader
 * stores each id in its own local and passes them to the constructor in id order, so the local
 * names run backwards from z6 at field 2 to z2 at field 6. Missing fields read as false, and
 * unknown ids are skipped.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsStatesCreator implements Parcelable.Creator {
    public static void write(LocationSettingsStates locationSettingsStates, Parcel parcel, int i) {
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        // The ids fix the layout, not the getter names: Qp is 1, Qr 2, Qt 3, Qq 4, Qs 5 and Qu 6.
        // readLocationSettingsStates relies on the same ids.
        SafeParcelWriter.writeBoolean(parcel, 1, locationSettingsStates.Qp());
        SafeParcelWriter.writeBoolean(parcel, 2, locationSettingsStates.Qr());
        SafeParcelWriter.writeBoolean(parcel, 3, locationSettingsStates.Qt());
        SafeParcelWriter.writeBoolean(parcel, 4, locationSettingsStates.Qq());
        SafeParcelWriter.writeBoolean(parcel, 5, locationSettingsStates.Qs());
        SafeParcelWriter.writeBoolean(parcel, 6, locationSettingsStates.Qu());
        SafeParcelWriter.writeInt(parcel, 1000, locationSettingsStates.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readLocationSettingsStates(parcel);
    }

    public LocationSettingsStates readLocationSettingsStates(Parcel parcel) {
        boolean z = false;
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        int i = 0;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    z = SafeParcelReader.readBoolean(parcel, ai);
                    break;
                case 2:
                    z6 = SafeParcelReader.readBoolean(parcel, ai);
                    break;
                case 3:
                    z5 = SafeParcelReader.readBoolean(parcel, ai);
                    break;
                case 4:
                    z4 = SafeParcelReader.readBoolean(parcel, ai);
                    break;
                case 5:
                    z3 = SafeParcelReader.readBoolean(parcel, ai);
                    break;
                case 6:
                    z2 = SafeParcelReader.readBoolean(parcel, ai);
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
            // Arguments run version, then fields 1 to 6. For example, only field 4 = true with
            // version 1 gives (1, false, false, false, true, false, false).
            return new LocationSettingsStates(i, z, z6, z5, z4, z3, z2);
        }
        // Thrown when the final field ended beyond aj rather than exactly on it.
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    public LocationSettingsStates[] newLocationSettingsStatesArray(int i) {
        return new LocationSettingsStates[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newLocationSettingsStatesArray(i);
    }
}
