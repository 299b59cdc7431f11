// Stand-in for Google Play services' StartBleScanRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.StartBleScanRequestCreator;

import java.util.ArrayList;

public class StartBleScanRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StartBleScanRequest> CREATOR = new StartBleScanRequestCreator();

    private final int versionCode;
    private final ArrayList<DataType> field1;
    private final IBinder field2;
    private final int field3;
    private final IBinder field4;

    public StartBleScanRequest(int versionCode, ArrayList<DataType> field1, IBinder field2, int field3, IBinder field4) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<DataType> LL() {
        return field1;
    }

    public IBinder Nj() {
        return field2;
    }

    public int Ni() {
        return field3;
    }

    public IBinder dv() {
        return field4;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StartBleScanRequestCreator.write(this, out, flags);
    }
}
