// Stand-in for Google Play services' SessionStartRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Session;
import com.solrerio.SessionStartRequestCreator;

public class SessionStartRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionStartRequest> CREATOR = new SessionStartRequestCreator();

    private final int versionCode;
    private final Session session;
    private final IBinder field2;

    public SessionStartRequest(int versionCode, Session session, IBinder field2) {
        this.versionCode = versionCode;
        this.session = session;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Session LM() {
        return session;
    }

    public IBinder dv() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionStartRequestCreator.write(this, out, flags);
    }
}
