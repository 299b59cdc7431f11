// Stand-in for Google Play services' SessionRegistrationRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SessionRegistrationRequestCreator;

public class SessionRegistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionRegistrationRequest> CREATOR = new SessionRegistrationRequestCreator();

    private final int versionCode;
    private final PendingIntent listener;
    private final IBinder field2;
    private final int timeoutMicros;

    public SessionRegistrationRequest(int versionCode, PendingIntent listener, IBinder field2, int timeoutMicros) {
        this.versionCode = versionCode;
        this.listener = listener;
        this.field2 = field2;
        this.timeoutMicros = timeoutMicros;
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

    public int Nh() {
        return timeoutMicros;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionRegistrationRequestCreator.write(this, out, flags);
    }
}
