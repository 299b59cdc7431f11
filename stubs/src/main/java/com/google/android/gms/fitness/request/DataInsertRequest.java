// Stand-in for Google Play services' DataInsertRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSet;
import com.solrerio.DataInsertRequestCreator;

public class DataInsertRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataInsertRequest> CREATOR = new DataInsertRequestCreator();

    private final int versionCode;
    private final DataSet dataSet;
    private final IBinder field2;
    private final boolean field4;

    public DataInsertRequest(int versionCode, DataSet dataSet, IBinder field2, boolean field4) {
        this.versionCode = versionCode;
        this.dataSet = dataSet;
        this.field2 = field2;
        this.field4 = field4;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataSet Mu() {
        return dataSet;
    }

    public IBinder dv() {
        return field2;
    }

    public boolean MK() {
        return field4;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataInsertRequestCreator.writeToParcel(this, out, flags);
    }
}
