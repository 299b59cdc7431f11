/*
 * Converts Scope objects to and from SafeParcel form, with an int in field 1 and a string in field
 * 2. Reading loops over headers by field id until the object's end, so field order does not matter
 * and unknown ids are skipped.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class ScopeCreator implements Parcelable.Creator {
    public static void writeToParcel(Scope scope, Parcel parcel, int i) {
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, scope.aZL);
        SafeParcelWriter.writeString(parcel, 2, scope.Jl(), false);
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    public Scope createScope(Parcel parcel) {
        String str = null;
        // aj is where this object's payload ends.
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, ai);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, ai);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, ai);
                    break;
            }
        }
        // Stopping exactly at aj is required, otherwise ParseException is thrown. Absent fields
        // default to 0 and null, e.g. only field 2 gives Scope(0, str).
        if (parcel.dataPosition() == aj) {
            return new Scope(i, str);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    public Scope[] newScopeArray(int i) {
        return new Scope[i];
    }

    /**
     * Untyped Creator entry point that delegates to createScope.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createScope(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newScopeArray(i);
    }
}
