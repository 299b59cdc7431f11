// Stand-in for Google Play services' GoogleSignInAccount: a signed-in Google account, kept by its
// id and e-mail address.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private final String id;
    private final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    /** Reads an account from its JSON form. */
    public static GoogleSignInAccount cn(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.optString("id", null), object.optString("email", null));
    }

    /** The id under which the account is stored. */
    public String Ih() {
        return id;
    }

    /** The id token; the stand-in signs nobody in, so no account carries one. */
    public String getIdToken() {
        return null;
    }

    /** The JSON form of the account. */
    public String Ij() {
        try {
            return new JSONObject().put("id", id).put("email", email).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only id and email are parcelled; the Play services account carries more fields.
        out.writeString(id);
        out.writeString(email);
    }
}
