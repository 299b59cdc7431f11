// Stand-in for Google Play services' RawDataPoint: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.RawDataPointCreator;

public class RawDataPoint extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RawDataPoint> CREATOR = new RawDataPointCreator();

    public final int aZL;
    public final long bii;
    public final long bij;
    public final Value[] bik;
    public final int bkA;
    public final int bkB;
    public final long bim;
    public final long bin;

    public RawDataPoint(int aZL, long bii, long bij, Value[] bik, int bkA, int bkB, long bim, long bin) {
        this.aZL = aZL;
        this.bii = bii;
        this.bij = bij;
        this.bik = bik;
        this.bkA = bkA;
        this.bkB = bkB;
        this.bim = bim;
        this.bin = bin;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        RawDataPointCreator.writeToParcel(this, out, flags);
    }
}
