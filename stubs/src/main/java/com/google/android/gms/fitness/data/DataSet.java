// Stand-in for Google Play services' DataSet: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DataSetCreator;

import java.util.ArrayList;

public class DataSet extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSet> CREATOR = new DataSetCreator();

    private final int versionCode;
    private final DataSource dataSource;
    private final DataType dataType;
    private final ArrayList<RawDataPoint> rawDataPoints;
    private final ArrayList<DataSource> dataSources;
    private final boolean field5;

    public DataSet(int versionCode, DataSource dataSource, DataType dataType, ArrayList<RawDataPoint> rawDataPoints, ArrayList<DataSource> dataSources, boolean field5) {
        this.versionCode = versionCode;
        this.dataSource = dataSource;
        this.dataType = dataType;
        this.rawDataPoints = rawDataPoints;
        this.dataSources = dataSources;
        this.field5 = field5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataSource LV() {
        return dataSource;
    }

    public DataType LU() {
        return dataType;
    }

    public ArrayList<RawDataPoint> Md() {
        return rawDataPoints;
    }

    public ArrayList<DataSource> Me() {
        return dataSources;
    }

    public boolean LQ() {
        return field5;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataSetCreator.writeToParcel(this, out, flags);
    }
}
