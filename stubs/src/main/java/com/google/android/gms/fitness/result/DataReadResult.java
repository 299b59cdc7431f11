// Stand-in for Google Play services' DataReadResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;
import com.solrerio.DataReadResultCreator;

import java.util.ArrayList;

/**
 * Implements neither Result nor equals, unlike Play services' DataReadResult, which is a Result
 * whose getStatus gives its status and whose equals compares status, data sets and buckets.
 */
public class DataReadResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataReadResult> CREATOR = new DataReadResultCreator();

    private final int versionCode;
    private final ArrayList<RawDataSet> field1;
    private final Status status;
    private final ArrayList<RawBucket> rawBuckets;
    private final int field5;
    private final ArrayList<DataSource> dataSources;
    private final ArrayList<DataType> field7;

    public DataReadResult(int versionCode, ArrayList<RawDataSet> field1, Status status, ArrayList<RawBucket> rawBuckets, int field5, ArrayList<DataSource> dataSources, ArrayList<DataType> field7) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.status = status;
        this.rawBuckets = rawBuckets;
        this.field5 = field5;
        this.dataSources = dataSources;
        this.field7 = field7;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<RawDataSet> Ns() {
        return field1;
    }

    public Status Ix() {
        return status;
    }

    public ArrayList<RawBucket> Nr() {
        return rawBuckets;
    }

    public int Nq() {
        return field5;
    }

    public ArrayList<DataSource> Me() {
        return dataSources;
    }

    public ArrayList<DataType> Nt() {
        return field7;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataReadResultCreator.writeToParcel(this, out, flags);
    }
}
