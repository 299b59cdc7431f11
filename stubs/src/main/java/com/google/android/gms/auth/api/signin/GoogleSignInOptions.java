// Stand-in for Google Play services' GoogleSignInOptions: what a Google sign-in asks for. The
// sign-in stand-in never signs anyone in, so the options carry no settings of their own.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ApiClientBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions extends AbstractSafeParcelable implements ApiClientBase.ApiOptions.RequiredOptions {
    /** The options of a plain sign-in. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Parcelable.Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel in) {
            return new GoogleSignInOptions();
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    /** Builds options from others; what they ask for does not change the cancelled sign-in. */
    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }

    /** Reads options from their JSON form. */
    public static GoogleSignInOptions cp(String json) throws JSONException {
        // Malformed JSON still throws; its settings are dropped here.
        new JSONObject(json);
        return new GoogleSignInOptions();
    }

    /** The JSON form of the options. */
    public String Ii() {
        return new JSONObject().toString();
    }

    /**
     * Writes nothing, and CREATOR reads nothing back, unlike Play services.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
