// Stand-in for Google Play services' DisableFitRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DisableFitRequestCreator;

public class DisableFitRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DisableFitRequest> CREATOR = new DisableFitRequestCreator();

    private final int versionCode;
    private final IBinder field1;

    public DisableFitRequest(int versionCode, IBinder field1) {
        this.versionCode = versionCode;
        this.field1 = field1;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder dv() {
        return field1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DisableFitRequestCreator.writeToParcel(this, out, flags);
    }
}
