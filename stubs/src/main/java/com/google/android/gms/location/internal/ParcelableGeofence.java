// Stand-in for Google Play services' ParcelableGeofence: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.GeofenceCreator;

public class ParcelableGeofence extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableGeofence> CREATOR = new GeofenceCreator();

    private final int versionCode;
    private final String requestId;
    private final int transitionTypes;
    private final short type;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationTime;
    private final int notificationResponsiveness;
    private final int loiteringDelay;

    public ParcelableGeofence(int versionCode, String requestId, int transitionTypes, short type, double latitude, double longitude, float radius, long expirationTime, int notificationResponsiveness, int loiteringDelay) {
        this.versionCode = versionCode;
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationTime = expirationTime;
        this.notificationResponsiveness = notificationResponsiveness;
        this.loiteringDelay = loiteringDelay;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public int QA() {
        return transitionTypes;
    }

    public short Qy() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float Qz() {
        return radius;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public int QB() {
        return notificationResponsiveness;
    }

    public int QC() {
        return loiteringDelay;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        GeofenceCreator.writeToParcel(this, out, flags);
    }
}
