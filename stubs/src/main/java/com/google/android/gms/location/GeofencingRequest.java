// Stand-in for Google Play services' GeofencingRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.location.internal.ParcelableGeofence;
import com.solrerio.GeofencingRequestCreator;

import java.util.ArrayList;

public class GeofencingRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GeofencingRequest> CREATOR = new GeofencingRequestCreator();

    private final int versionCode;
    private final ArrayList<ParcelableGeofence> geofences;
    private final int field2;

    public GeofencingRequest(int versionCode, ArrayList<ParcelableGeofence> geofences, int field2) {
        this.versionCode = versionCode;
        this.geofences = geofences;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<ParcelableGeofence> Qg() {
        return geofences;
    }

    public int Qh() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        GeofencingRequestCreator.writeToParcel(this, out, flags);
    }
}
