// Stand-in for Google Play services' DataTypeReadRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DataTypeReadRequestCreator;

public class DataTypeReadRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataTypeReadRequest> CREATOR = new DataTypeReadRequestCreator();

    private final int versionCode;
    private final String name;
    private final IBinder field3;

    public DataTypeReadRequest(int versionCode, String name, IBinder field3) {
        this.versionCode = versionCode;
        this.name = name;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getName() {
        return name;
    }

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataTypeReadRequestCreator.writeToParcel(this, out, flags);
    }
}
