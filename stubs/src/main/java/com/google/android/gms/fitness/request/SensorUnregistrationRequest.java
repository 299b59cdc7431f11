// Stand-in for Google Play services' SensorUnregistrationRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SensorUnregistrationRequestCreator;

public class SensorUnregistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SensorUnregistrationRequest> CREATOR = new SensorUnregistrationRequestCreator();

    private final int versionCode;
    private final IBinder listenerBinder;
    private final PendingIntent pendingIntent;
    private final IBinder field3;

    public SensorUnregistrationRequest(int versionCode, IBinder listenerBinder, PendingIntent pendingIntent, IBinder field3) {
        this.versionCode = versionCode;
        this.listenerBinder = listenerBinder;
        this.pendingIntent = pendingIntent;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder Na() {
        return listenerBinder;
    }

    public PendingIntent MU() {
        return pendingIntent;
    }

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SensorUnregistrationRequestCreator.writeToParcel(this, out, flags);
    }
}
