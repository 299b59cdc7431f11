// Stand-in for Google Play services' SyncInfoResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SyncInfoResultCreator;

public class SyncInfoResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SyncInfoResult> CREATOR = new SyncInfoResultCreator();

    private final int versionCode;
    private final Status status;
    private final long field2;

    public SyncInfoResult(int versionCode, Status status, long field2) {
        this.versionCode = versionCode;
        this.status = status;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Status Ix() {
        return status;
    }

    public long Nz() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SyncInfoResultCreator.writeSyncInfoResult(this, out, flags);
    }
}
