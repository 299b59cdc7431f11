// Stand-in for Google Play services' DataUpdateListenerUnregistrationRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DataUpdateListenerUnregistrationRequestCreator;

public class DataUpdateListenerUnregistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataUpdateListenerUnregistrationRequest> CREATOR = new DataUpdateListenerUnregistrationRequestCreator();

    private final int versionCode;
    private final PendingIntent pendingIntent;
    private final IBinder field2;

    public DataUpdateListenerUnregistrationRequest(int versionCode, PendingIntent pendingIntent, IBinder field2) {
        this.versionCode = versionCode;
        this.pendingIntent = pendingIntent;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public PendingIntent MU() {
        return pendingIntent;
    }

    public IBinder dv() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataUpdateListenerUnregistrationRequestCreator.writeToParcel(this, out, flags);
    }
}
