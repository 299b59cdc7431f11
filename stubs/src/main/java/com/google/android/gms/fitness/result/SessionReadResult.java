// Stand-in for Google Play services' SessionReadResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.SessionDataSet;
import com.solrerio.SessionReadResultCreator;

import java.util.ArrayList;

/**
 * Play services' SessionReadResult implements Result and offers getStatus; this stub implements
 * neither, so its status is read only through Ix.
 */
public class SessionReadResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionReadResult> CREATOR = new SessionReadResultCreator();

    private final int versionCode;
    private final ArrayList<Session> sessions;
    private final ArrayList<SessionDataSet> dataSets;
    private final Status status;

    public SessionReadResult(int versionCode, ArrayList<Session> sessions, ArrayList<SessionDataSet> dataSets, Status status) {
        this.versionCode = versionCode;
        this.sessions = sessions;
        this.dataSets = dataSets;
        this.status = status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<Session> MH() {
        return sessions;
    }

    public ArrayList<SessionDataSet> Ny() {
        return dataSets;
    }

    public Status Ix() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionReadResultCreator.writeSessionReadResult(this, out, flags);
    }
}
