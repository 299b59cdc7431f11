// Stand-in for Google Play services' SessionStopResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Session;
import com.solrerio.SessionStopResultCreator;

import java.util.ArrayList;

/**
 * Play services' SessionStopResult implements Result and offers getStatus; this stub implements
 * neither, so its status comes only from Ix.
 */
public class SessionStopResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionStopResult> CREATOR = new SessionStopResultCreator();

    private final int versionCode;
    private final Status status;
    private final ArrayList<Session> sessions;

    public SessionStopResult(int versionCode, Status status, ArrayList<Session> sessions) {
        this.versionCode = versionCode;
        this.status = status;
        this.sessions = sessions;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Status Ix() {
        return status;
    }

    public ArrayList<Session> MH() {
        return sessions;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionStopResultCreator.writeSessionStopResult(this, out, flags);
    }
}
