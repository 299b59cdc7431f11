// Stand-in for Google Play services' SignInConfiguration: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SignInConfigurationCreator;

public class SignInConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();

    public final int versionCode;
    private final String field2;
    private final GoogleSignInOptions googleSignInOptions;

    public SignInConfiguration(int versionCode, String field2, GoogleSignInOptions googleSignInOptions) {
        this.versionCode = versionCode;
        this.field2 = field2;
        this.googleSignInOptions = googleSignInOptions;
    }

    public String IA() {
        return field2;
    }

    public GoogleSignInOptions IB() {
        return googleSignInOptions;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SignInConfigurationCreator.writeToParcel(this, out, flags);
    }
}
