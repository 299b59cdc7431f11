/*
 * Converts a SignInConfiguration to and from the tagged safe-parcel layout: writeToParcel stores
 * versionCode as field 1, IA() as field 2 and IB() as field 5 inside an object header, and
 * createSignInConfiguration reads tagged fields up to the header's end position and builds the
 * object from them.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class SignInConfigurationCreator implements Parcelable.Creator {
    public static void writeToParcel(SignInConfiguration configuration, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, configuration.versionCode);
        SafeParcelWriter.writeString(parcel, 2, configuration.IA(), false);
        // Ids 3 and 4 are never written; the reader skips any such ids as unknown.
        SafeParcelWriter.writeParcelable(parcel, 5, configuration.IB(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public SignInConfiguration createSignInConfiguration(Parcel parcel) {
        // aj marks where this object ends; the loop stops there, and fields may arrive in any
        // order.
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, ai);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, ai);
                    break;
                case 5:
                    // Field 5 is read with GoogleSignInOptions.CREATOR, matching the Parcelable
                    // written from IB().
                    googleSignInOptions = (GoogleSignInOptions) SafeParcelReader.createParcelable(parcel, ai, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, ai);
                    break;
            }
        }
        // Any position other than exactly aj after the loop throws ParseException instead of
        // returning partly read data.
        if (parcel.dataPosition() == aj) {
            return new SignInConfiguration(i, str, googleSignInOptions);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSignInConfiguration(parcel);
    }

    public SignInConfiguration[] newSignInConfigurationArray(int i) {
        return new SignInConfiguration[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newSignInConfigurationArray(i);
    }
}
