// Stand-in for Google Play services' SessionInsertRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.solrerio.SessionInsertRequestCreator;

import java.util.ArrayList;

public class SessionInsertRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionInsertRequest> CREATOR = new SessionInsertRequestCreator();

    private final int versionCode;
    private final Session session;
    private final ArrayList<DataSet> dataSets;
    private final ArrayList<DataPoint> field3;
    private final IBinder field4;

    public SessionInsertRequest(int versionCode, Session session, ArrayList<DataSet> dataSets, ArrayList<DataPoint> field3, IBinder field4) {
        this.versionCode = versionCode;
        this.session = session;
        this.dataSets = dataSets;
        this.field3 = field3;
        this.field4 = field4;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Session LM() {
        return session;
    }

    public ArrayList<DataSet> LO() {
        return dataSets;
    }

    public ArrayList<DataPoint> Nc() {
        return field3;
    }

    public IBinder dv() {
        return field4;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionInsertRequestCreator.writeToParcel(this, out, flags);
    }
}
