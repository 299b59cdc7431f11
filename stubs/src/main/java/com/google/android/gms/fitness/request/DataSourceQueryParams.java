// Stand-in for Google Play services' DataSourceQueryParams: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.solrerio.DataSourceQueryParamsCreator;

public class DataSourceQueryParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSourceQueryParams> CREATOR = new DataSourceQueryParamsCreator();

    public final int versionCode;
    public final DataSource bih;
    public final long blh;
    public final long bij;
    public final long bli;
    public final int CR;
    public final int blj;

    public DataSourceQueryParams(int versionCode, DataSource bih, long blh, long bij, long bli, int CR, int blj) {
        this.versionCode = versionCode;
        this.bih = bih;
        this.blh = blh;
        this.bij = bij;
        this.bli = bli;
        this.CR = CR;
        this.blj = blj;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataSourceQueryParamsCreator.writeToParcel(this, out, flags);
    }
}
