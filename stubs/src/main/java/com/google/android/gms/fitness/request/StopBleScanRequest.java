// Stand-in for Google Play services' StopBleScanRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.StopBleScanRequestCreator;

public class StopBleScanRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StopBleScanRequest> CREATOR = new StopBleScanRequestCreator();

    private final int versionCode;
    private final IBinder field1;
    private final IBinder field2;

    public StopBleScanRequest(int versionCode, IBinder field1, IBinder field2) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder Nj() {
        return field1;
    }

    public IBinder dv() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StopBleScanRequestCreator.write(this, out, flags);
    }
}
