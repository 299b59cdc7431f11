// Stand-in for Google Play services' UnsubscribeRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.UnsubscribeRequestCreator;

public class UnsubscribeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UnsubscribeRequest> CREATOR = new UnsubscribeRequestCreator();

    private final int versionCode;
    private final DataType dataType;
    private final DataSource dataSource;
    private final IBinder field3;

    public UnsubscribeRequest(int versionCode, DataType dataType, DataSource dataSource, IBinder field3) {
        this.versionCode = versionCode;
        this.dataType = dataType;
        this.dataSource = dataSource;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataType LU() {
        return dataType;
    }

    public DataSource LV() {
        return dataSource;
    }

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        UnsubscribeRequestCreator.writeToParcel(this, out, flags);
    }
}
