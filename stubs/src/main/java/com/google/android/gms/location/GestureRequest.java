// Stand-in for Google Play services' GestureRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.GestureRequestCreator;

import java.util.ArrayList;

public class GestureRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GestureRequest> CREATOR = new GestureRequestCreator();

    private final int versionCode;
    private final ArrayList<Integer> gestures;

    public GestureRequest(int versionCode, ArrayList<Integer> gestures) {
        this.versionCode = versionCode;
        this.gestures = gestures;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<Integer> Qi() {
        return gestures;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        GestureRequestCreator.writeToParcel(this, out, flags);
    }
}
