// Stand-in for Google Play services' DailyTotalRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.DailyTotalRequestCreator;

public class DailyTotalRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DailyTotalRequest> CREATOR = new DailyTotalRequestCreator();

    private final int versionCode;
    private final IBinder field1;
    private final DataType dataType;
    private final boolean field4;

    public DailyTotalRequest(int versionCode, IBinder field1, DataType dataType, boolean field4) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.dataType = dataType;
        this.field4 = field4;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder dv() {
        return field1;
    }

    public DataType LU() {
        return dataType;
    }

    public boolean MF() {
        return field4;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DailyTotalRequestCreator.writeToParcel(this, out, flags);
    }
}
