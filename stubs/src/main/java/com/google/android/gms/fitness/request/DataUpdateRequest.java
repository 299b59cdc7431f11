// Stand-in for Google Play services' DataUpdateRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSet;
import com.solrerio.DataUpdateRequestCreator;

public class DataUpdateRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataUpdateRequest> CREATOR = new DataUpdateRequestCreator();

    private final int versionCode;
    private final long longField1;
    private final long longField2;
    private final DataSet dataSet;
    private final IBinder field4;

    public DataUpdateRequest(int versionCode, long longField1, long longField2, DataSet dataSet, IBinder field4) {
        this.versionCode = versionCode;
        this.longField1 = longField1;
        this.longField2 = longField2;
        this.dataSet = dataSet;
        this.field4 = field4;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long LR() {
        return longField1;
    }

    public long LS() {
        return longField2;
    }

    public DataSet Mu() {
        return dataSet;
    }

    public IBinder dv() {
        return field4;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataUpdateRequestCreator.writeToParcel(this, out, flags);
    }
}
