// Stand-in for Google Play services' SessionReadRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.SessionReadRequestCreator;

import java.util.ArrayList;

/**
 * Declares no equals, hashCode or toString, unlike Play services' SessionReadRequest, which
 * compares requests by session name, identifier, time range, data types, data sources and flags.
 */
public class SessionReadRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionReadRequest> CREATOR = new SessionReadRequestCreator();

    private final int versionCode;
    private final String field1;
    private final String field2;
    private final long field3;
    private final long field4;
    private final ArrayList<DataType> field5;
    private final ArrayList<DataSource> dataSources;
    private final boolean field7;
    private final boolean field8;
    private final ArrayList<String> stringList;
    private final IBinder field10;

    public SessionReadRequest(int versionCode, String field1, String field2, long field3, long field4, ArrayList<DataType> field5, ArrayList<DataSource> dataSources, boolean field7, boolean field8, ArrayList<String> stringList, IBinder field10) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.dataSources = dataSources;
        this.field7 = field7;
        this.field8 = field8;
        this.stringList = stringList;
        this.field10 = field10;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String Nd() {
        return field1;
    }

    public String Ne() {
        return field2;
    }

    public long LR() {
        return field3;
    }

    public long LS() {
        return field4;
    }

    public ArrayList<DataType> LL() {
        return field5;
    }

    public ArrayList<DataSource> MG() {
        return dataSources;
    }

    public boolean Ng() {
        return field7;
    }

    public boolean MO() {
        return field8;
    }

    public ArrayList<String> Nf() {
        return stringList;
    }

    public IBinder dv() {
        return field10;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionReadRequestCreator.writeToParcel(this, out, flags);
    }
}
