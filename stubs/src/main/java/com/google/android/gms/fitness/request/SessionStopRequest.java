// Stand-in for Google Play services' SessionStopRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SessionStopRequestCreator;

public class SessionStopRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionStopRequest> CREATOR = new SessionStopRequestCreator();

    private final int versionCode;
    private final String name;
    private final String identifier;
    private final IBinder field3;

    public SessionStopRequest(int versionCode, String name, String identifier, IBinder field3) {
        this.versionCode = versionCode;
        this.name = name;
        this.identifier = identifier;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionStopRequestCreator.write(this, out, flags);
    }
}
