// Stand-in for Google Play services' PlaceRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PlaceRequestCreator;

public class PlaceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceRequest> CREATOR = new PlaceRequestCreator();
    /** The default interval between place updates: one hour. */
    public static final long bvk = 3600000L;

    public final int aZL;
    private final PlaceFilter placeFilter;
    private final long interval;
    private final int priority;
    private final long expirationTime;

    public PlaceRequest(int aZL, PlaceFilter placeFilter, long interval, int priority, long expirationTime) {
        this.aZL = aZL;
        this.placeFilter = placeFilter;
        this.interval = interval;
        this.priority = priority;
        this.expirationTime = expirationTime;
    }

    public PlaceFilter QN() {
        return placeFilter;
    }

    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PlaceRequestCreator.writeToParcel(this, out, flags);
    }
}
