// Stand-in for Google Play services' ReadRawRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ReadRawRequestCreator;

import java.util.ArrayList;

public class ReadRawRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ReadRawRequest> CREATOR = new ReadRawRequestCreator();

    private final int versionCode;
    private final IBinder field1;
    private final ArrayList<DataSourceQueryParams> field3;
    private final boolean booleanField4;
    private final boolean booleanField5;

    public ReadRawRequest(int versionCode, IBinder field1, ArrayList<DataSourceQueryParams> field3, boolean booleanField4, boolean booleanField5) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field3 = field3;
        this.booleanField4 = booleanField4;
        this.booleanField5 = booleanField5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder dv() {
        return field1;
    }

    public ArrayList<DataSourceQueryParams> MV() {
        return field3;
    }

    public boolean MP() {
        return booleanField4;
    }

    public boolean MO() {
        return booleanField5;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ReadRawRequestCreator.writeToParcel(this, out, flags);
    }
}
