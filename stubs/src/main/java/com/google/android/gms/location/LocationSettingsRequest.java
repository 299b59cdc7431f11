// Stand-in for Google Play services' LocationSettingsRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.LocationSettingsRequestCreator;

import java.util.ArrayList;

public class LocationSettingsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new LocationSettingsRequestCreator();

    private final int versionCode;
    private final ArrayList<LocationRequest> field1;
    private final boolean field2;
    private final boolean field3;

    public LocationSettingsRequest(int versionCode, ArrayList<LocationRequest> field1, boolean field2, boolean field3) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }

    /** Builds a request from the location requests that an app will make. */
    public static final class Builder {
        private final ArrayList<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                requests.add(request);
            }
            return this;
        }

        /** Sets whether the settings dialog is always shown. */
        public Builder bc(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(2, requests, alwaysShow, false);
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<LocationRequest> MY() {
        return field1;
    }

    public boolean Ql() {
        return field2;
    }

    public boolean Qm() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LocationSettingsRequestCreator.write(this, out, flags);
    }
}
