// Stand-in for Google Play services' ReadStatsRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.solrerio.ReadStatsRequestCreator;

import java.util.ArrayList;

public class ReadStatsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ReadStatsRequest> CREATOR = new ReadStatsRequestCreator();

    private final int versionCode;
    private final IBinder field1;
    private final ArrayList<DataSource> field3;

    public ReadStatsRequest(int versionCode, IBinder field1, ArrayList<DataSource> field3) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder dv() {
        return field1;
    }

    public ArrayList<DataSource> MG() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ReadStatsRequestCreator.writeToParcel(this, out, flags);
    }
}
