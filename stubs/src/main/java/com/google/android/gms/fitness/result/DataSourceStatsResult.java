// Stand-in for Google Play services' DataSourceStatsResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.solrerio.DataSourceStatsResultCreator;

public class DataSourceStatsResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSourceStatsResult> CREATOR = new DataSourceStatsResultCreator();

    public final int aZL;
    public final DataSource bih;
    public final long blh;
    public final boolean blZ;
    public final long bma;
    public final long bmb;

    public DataSourceStatsResult(int aZL, DataSource bih, long blh, boolean blZ, long bma, long bmb) {
        this.aZL = aZL;
        this.bih = bih;
        this.blh = blh;
        this.blZ = blZ;
        this.bma = bma;
        this.bmb = bmb;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataSourceStatsResultCreator.writeToParcel(this, out, flags);
    }
}
