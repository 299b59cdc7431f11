// Stand-in for Google Play services' DeleteAllUserDataRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DeleteAllUserDataRequestCreator;

public class DeleteAllUserDataRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeleteAllUserDataRequest> CREATOR = new DeleteAllUserDataRequestCreator();

    private final int versionCode;
    private final IBinder field1;

    public DeleteAllUserDataRequest(int versionCode, IBinder field1) {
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
        DeleteAllUserDataRequestCreator.writeToParcel(this, out, flags);
    }
}
