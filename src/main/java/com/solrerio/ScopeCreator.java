package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.zza;

/**
 * Field ids written here must match the ones read in createScope: 1 is an int and 2 is a string.
 */
public class ScopeCreator implements Parcelable.Creator {
    public static void writeToParcel(Scope scope, Parcel parcel, int i) {
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, scope.aZL);
        SafeParcelWriter.writeString(parcel, 2, scope.Jl(), false);
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    public Scope createScope(Parcel parcel) {
        String str = null;
        int aj = zza.aj(parcel);
        int i = 0;
        // Fields may come in any order; unknown ids fall to the default branch and are skipped.
        while (parcel.dataPosition() < aj) {
            int ai = zza.ai(parcel);
            switch (zza.hC(ai)) {
                case 1:
                    i = zza.g(parcel, ai);
                    break;
                case 2:
                    str = zza.q(parcel, ai);
                    break;
                default:
                    zza.b(parcel, ai);
                    break;
            }
        }
        // Landing anywhere other than exactly on the end value throws, so a short or overlong
        // record is rejected.
        if (parcel.dataPosition() == aj) {
            return new Scope(i, str);
        }
        throw new zza.zza_2("Overread allowed size end=" + aj, parcel);
    }

    public Scope[] newScopeArray(int i) {
        return new Scope[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createScope(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newScopeArray(i);
    }
}
