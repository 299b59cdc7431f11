// Stand-in for Google Play services' LocationSettingsResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.LocationSettingsResultCreator;
import com.solrerio.Result;

public class LocationSettingsResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new LocationSettingsResultCreator();

    private final int versionCode;
    private final Status status;
    private final LocationSettingsStates locationSettingsStates;

    public LocationSettingsResult(int versionCode, Status status, LocationSettingsStates locationSettingsStates) {
        this.versionCode = versionCode;
        this.status = status;
        this.locationSettingsStates = locationSettingsStates;
    }

    public LocationSettingsResult(Status status) {
        this(1, status, null);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Status Ix() {
        return status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates Qo() {
        return locationSettingsStates;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LocationSettingsResultCreator.write(this, out, flags);
    }
}
