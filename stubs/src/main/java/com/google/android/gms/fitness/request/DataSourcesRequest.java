// Stand-in for Google Play services' DataSourcesRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.DataSourcesRequestCreator;

import java.util.ArrayList;

public class DataSourcesRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSourcesRequest> CREATOR = new DataSourcesRequestCreator();

    private final int versionCode;
    private final ArrayList<DataType> dataTypes;
    private final ArrayList<Integer> integers;
    private final boolean field3;
    private final IBinder field4;

    public DataSourcesRequest(int versionCode, ArrayList<DataType> dataTypes, ArrayList<Integer> integers, boolean field3, IBinder field4) {
        this.versionCode = versionCode;
        this.dataTypes = dataTypes;
        this.integers = integers;
        this.field3 = field3;
        this.field4 = field4;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<DataType> LL() {
        return dataTypes;
    }

    public ArrayList<Integer> MS() {
        return integers;
    }

    public boolean MT() {
        return field3;
    }

    public IBinder dv() {
        return field4;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataSourcesRequestCreator.writeToParcel(this, out, flags);
    }
}
