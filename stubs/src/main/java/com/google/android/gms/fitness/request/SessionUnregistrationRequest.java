// Stand-in for Google Play services' SessionUnregistrationRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SessionUnregistrationRequestCreator;

public class SessionUnregistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionUnregistrationRequest> CREATOR = new SessionUnregistrationRequestCreator();

    private final int versionCode;
    private final PendingIntent listener;
    private final IBinder field2;

    public SessionUnregistrationRequest(int versionCode, PendingIntent listener, IBinder field2) {
        this.versionCode = versionCode;
        this.listener = listener;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public PendingIntent MU() {
        return listener;
    }

    public IBinder dv() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionUnregistrationRequestCreator.write(this, out, flags);
    }
}
