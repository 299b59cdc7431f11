// Stand-in for Google Play services' LocationSettingsStates: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.LocationSettingsStatesCreator;

/**
 * Holds only the six stored flags; Play services' class also derives isLocationUsable and
 * isLocationPresent from them and rebuilds an instance from an Intent through fromIntent.
 */
public class LocationSettingsStates extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR = new LocationSettingsStatesCreator();

    private final int versionCode;
    private final boolean field1;
    private final boolean field2;
    private final boolean field3;
    private final boolean field4;
    private final boolean field5;
    private final boolean field6;

    public LocationSettingsStates(int versionCode, boolean field1, boolean field2, boolean field3, boolean field4, boolean field5, boolean field6) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean Qp() {
        return field1;
    }

    public boolean Qr() {
        return field2;
    }

    public boolean Qt() {
        return field3;
    }

    public boolean Qq() {
        return field4;
    }

    public boolean Qs() {
        return field5;
    }

    public boolean Qu() {
        return field6;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LocationSettingsStatesCreator.write(this, out, flags);
    }
}
