// Stand-in for Google Play services' SensorRegistrationRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.location.LocationRequest;
import com.solrerio.SensorRegistrationRequestCreator;

import java.util.ArrayList;

public class SensorRegistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SensorRegistrationRequest> CREATOR = new SensorRegistrationRequestCreator();

    private final int versionCode;
    private final DataSource dataSource;
    private final DataType dataType;
    private final IBinder field3;
    public final int blx;
    public final int bly;
    private final long field6;
    private final long field7;
    private final PendingIntent pendingIntent;
    private final long field9;
    private final int field10;
    private final ArrayList<LocationRequest> field11;
    private final long field12;
    private final IBinder callbackBinder;

    public SensorRegistrationRequest(int versionCode, DataSource dataSource, DataType dataType, IBinder field3, int blx, int bly, long field6, long field7, PendingIntent pendingIntent, long field9, int field10, ArrayList<LocationRequest> field11, long field12, IBinder callbackBinder) {
        this.versionCode = versionCode;
        this.dataSource = dataSource;
        this.dataType = dataType;
        this.field3 = field3;
        this.blx = blx;
        this.bly = bly;
        this.field6 = field6;
        this.field7 = field7;
        this.pendingIntent = pendingIntent;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.callbackBinder = callbackBinder;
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

    public IBinder Na() {
        return field3;
    }

    public long Mw() {
        return field6;
    }

    public long MX() {
        return field7;
    }

    public PendingIntent MU() {
        return pendingIntent;
    }

    public long MW() {
        return field9;
    }

    public int Mv() {
        return field10;
    }

    public ArrayList<LocationRequest> MY() {
        return field11;
    }

    public long MZ() {
        return field12;
    }

    public IBinder dv() {
        return callbackBinder;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SensorRegistrationRequestCreator.writeToParcel(this, out, flags);
    }
}
