// Stand-in for Google Play services' SubscribeRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Subscription;
import com.solrerio.SubscribeRequestCreator;

public class SubscribeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SubscribeRequest> CREATOR = new SubscribeRequestCreator();

    private final int versionCode;
    private final Subscription subscription;
    private final boolean field2;
    private final IBinder field3;

    public SubscribeRequest(int versionCode, Subscription subscription, boolean field2, IBinder field3) {
        this.versionCode = versionCode;
        this.subscription = subscription;
        this.field2 = field2;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Subscription Nk() {
        return subscription;
    }

    public boolean Nl() {
        return field2;
    }

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SubscribeRequestCreator.write(this, out, flags);
    }
}
