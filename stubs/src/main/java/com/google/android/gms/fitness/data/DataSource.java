// Stand-in for Google Play services' DataSource: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DataSourceCreator;

public class DataSource extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSource> CREATOR = new DataSourceCreator();

    private final int versionCode;
    private final DataType dataType;
    private final String name;
    private final int type;
    private final Device device;
    private final Application application;
    private final String field6;

    public DataSource(int versionCode, DataType dataType, String name, int type, Device device, Application application, String field6) {
        this.versionCode = versionCode;
        this.dataType = dataType;
        this.name = name;
        this.type = type;
        this.device = device;
        this.application = application;
        this.field6 = field6;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataType LU() {
        return dataType;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Device Mg() {
        return device;
    }

    public Application Mf() {
        return application;
    }

    public String Mh() {
        return field6;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataSourceCreator.writeToParcel(this, out, flags);
    }
}
