// Stand-in for Google Play services' DataDeleteRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.solrerio.DataDeleteRequestCreator;

import java.util.ArrayList;

/**
 * This stub declares no equals, hashCode or toString, so two requests with the same fields are
 * unequal and print as the default Object string; the public Google Play services
 * DataDeleteRequest overrides these to compare and show its field values.
 */
public class DataDeleteRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataDeleteRequest> CREATOR = new DataDeleteRequestCreator();

    private final int versionCode;
    private final long field1;
    private final long field2;
    private final ArrayList<DataSource> dataSources;
    private final ArrayList<DataType> dataTypes;
    private final ArrayList<Session> sessions;
    private final boolean field6;
    private final boolean field7;
    private final IBinder field8;

    public DataDeleteRequest(int versionCode, long field1, long field2, ArrayList<DataSource> dataSources, ArrayList<DataType> dataTypes, ArrayList<Session> sessions, boolean field6, boolean field7, IBinder field8) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.dataSources = dataSources;
        this.dataTypes = dataTypes;
        this.sessions = sessions;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long LR() {
        return field1;
    }

    public long LS() {
        return field2;
    }

    public ArrayList<DataSource> MG() {
        return dataSources;
    }

    public ArrayList<DataType> LL() {
        return dataTypes;
    }

    public ArrayList<Session> MH() {
        return sessions;
    }

    public boolean MI() {
        return field6;
    }

    public boolean MJ() {
        return field7;
    }

    public IBinder dv() {
        return field8;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataDeleteRequestCreator.writeToParcel(this, out, flags);
    }
}
