// Stand-in for Google Play services' Subscription: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SubscriptionCreator;

public class Subscription extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Subscription> CREATOR = new SubscriptionCreator();

    private final int versionCode;
    private final DataSource dataSource;
    private final DataType dataType;
    private final long samplingRateMicros;
    private final int accuracyMode;

    public Subscription(int versionCode, DataSource dataSource, DataType dataType, long samplingRateMicros, int accuracyMode) {
        this.versionCode = versionCode;
        this.dataSource = dataSource;
        this.dataType = dataType;
        this.samplingRateMicros = samplingRateMicros;
        this.accuracyMode = accuracyMode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataSource LV() {
        return dataSource;
    }

    public DataType LU() {
        return dataType;
    }

    public long Mw() {
        return samplingRateMicros;
    }

    public int Mv() {
        return accuracyMode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SubscriptionCreator.write(this, out, flags);
    }
}
