// Stand-in for Google Play services' DataStatsResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DataStatsResultCreator;

import java.util.ArrayList;

public class DataStatsResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataStatsResult> CREATOR = new DataStatsResultCreator();

    private final int versionCode;
    private final Status status;
    private final ArrayList<DataSourceStatsResult> field2;

    public DataStatsResult(int versionCode, Status status, ArrayList<DataSourceStatsResult> field2) {
        this.versionCode = versionCode;
        this.status = status;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Status Ix() {
        return status;
    }

    public ArrayList<DataSourceStatsResult> Nu() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataStatsResultCreator.writeToParcel(this, out, flags);
    }
}
