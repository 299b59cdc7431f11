// Stand-in for Google Play services' DataUpdateListenerRegistrationRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.DataUpdateListenerRegistrationRequestCreator;

public class DataUpdateListenerRegistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataUpdateListenerRegistrationRequest> CREATOR = new DataUpdateListenerRegistrationRequestCreator();

    private final int versionCode;
    private final DataSource dataSource;
    private final DataType dataType;
    private final PendingIntent pendingIntent;
    private final IBinder field4;

    public DataUpdateListenerRegistrationRequest(int versionCode, DataSource dataSource, DataType dataType, PendingIntent pendingIntent, IBinder field4) {
        this.versionCode = versionCode;
        this.dataSource = dataSource;
        this.dataType = dataType;
        this.pendingIntent = pendingIntent;
        this.field4 = field4;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataSource LV() {
        return dataSource;
    }

    public DataType LU() {
        return dataType;
    }

    public PendingIntent MU() {
        return pendingIntent;
    }

    public IBinder dv() {
        return field4;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataUpdateListenerRegistrationRequestCreator.writeToParcel(this, out, flags);
    }
}
