// Stand-in for Google Play services' RawDataSet: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.RawDataSetCreator;

import java.util.ArrayList;

public class RawDataSet extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RawDataSet> CREATOR = new RawDataSetCreator();

    public final int aZL;
    public final int bkA;
    public final int bkC;
    public final ArrayList<RawDataPoint> bkD;
    public final boolean big;

    public RawDataSet(int aZL, int bkA, int bkC, ArrayList<RawDataPoint> bkD, boolean big) {
        this.aZL = aZL;
        this.bkA = bkA;
        this.bkC = bkC;
        this.bkD = bkD;
        this.big = big;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        RawDataSetCreator.writeToParcel(this, out, flags);
    }
}
