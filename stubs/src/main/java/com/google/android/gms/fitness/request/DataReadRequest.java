// Stand-in for Google Play services' DataReadRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.solrerio.DataReadRequestCreator;

import java.util.ArrayList;

/**
 * This stub has no equals, hashCode or toString, so comparison is by identity and printing gives
 * the default Object string; the public Google Play services DataReadRequest overrides all three
 * to compare and describe its field values.
 */
public class DataReadRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataReadRequest> CREATOR = new DataReadRequestCreator();

    private final int versionCode;
    private final ArrayList<DataType> dataTypes;
    private final ArrayList<DataSource> dataSources;
    private final long field3;
    private final long field4;
    private final ArrayList<DataType> secondDataTypes;
    private final ArrayList<DataSource> secondDataSources;
    private final int field7;
    private final long field8;
    private final DataSource dataSource;
    private final int limit;
    private final boolean field12;
    private final boolean field13;
    private final IBinder field14;
    private final ArrayList<Device> devices;

    public DataReadRequest(int versionCode, ArrayList<DataType> dataTypes, ArrayList<DataSource> dataSources, long field3, long field4, ArrayList<DataType> secondDataTypes, ArrayList<DataSource> secondDataSources, int field7, long field8, DataSource dataSource, int limit, boolean field12, boolean field13, IBinder field14, ArrayList<Device> devices) {
        this.versionCode = versionCode;
        this.dataTypes = dataTypes;
        this.dataSources = dataSources;
        this.field3 = field3;
        this.field4 = field4;
        this.secondDataTypes = secondDataTypes;
        this.secondDataSources = secondDataSources;
        this.field7 = field7;
        this.field8 = field8;
        this.dataSource = dataSource;
        this.limit = limit;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
        this.devices = devices;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<DataType> LL() {
        return dataTypes;
    }

    public ArrayList<DataSource> MG() {
        return dataSources;
    }

    public long LR() {
        return field3;
    }

    public long LS() {
        return field4;
    }

    public ArrayList<DataType> ML() {
        return secondDataTypes;
    }

    public ArrayList<DataSource> MM() {
        return secondDataSources;
    }

    public int LP() {
        return field7;
    }

    public long MQ() {
        return field8;
    }

    public DataSource MN() {
        return dataSource;
    }

    public int getLimit() {
        return limit;
    }

    public boolean MP() {
        return field12;
    }

    public boolean MO() {
        return field13;
    }

    public IBinder dv() {
        return field14;
    }

    public ArrayList<Device> MR() {
        return devices;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataReadRequestCreator.writeToParcel(this, out, flags);
    }
}
