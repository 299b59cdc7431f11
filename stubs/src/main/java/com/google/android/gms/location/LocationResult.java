// Stand-in for Google Play services' LocationResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.LocationResultCreator;

import java.util.Collections;
import java.util.List;

public class LocationResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationResult> CREATOR = new LocationResultCreator();
    /** No locations. */
    public static final List<Location> btE = Collections.emptyList();

    private final int versionCode;
    private final List<Location> locations;

    public LocationResult(int versionCode, List<Location> locations) {
        this.versionCode = versionCode;
        this.locations = locations;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public List<Location> getLocations() {
        return locations;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LocationResultCreator.write(this, out, flags);
    }
}
