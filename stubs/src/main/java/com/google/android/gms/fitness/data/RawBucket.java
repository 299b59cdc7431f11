// Stand-in for Google Play services' RawBucket: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.RawBucketCreator;

import java.util.ArrayList;

public class RawBucket extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RawBucket> CREATOR = new RawBucketCreator();

    public final int aZL;
    public final long bia;
    public final long bib;
    public final Session bic;
    public final int bkz;
    public final ArrayList<RawDataSet> bie;
    public final int bif;
    public final boolean big;

    public RawBucket(int aZL, long bia, long bib, Session bic, int bkz, ArrayList<RawDataSet> bie, int bif, boolean big) {
        this.aZL = aZL;
        this.bia = bia;
        this.bib = bib;
        this.bic = bic;
        this.bkz = bkz;
        this.bie = bie;
        this.bif = bif;
        this.big = big;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        RawBucketCreator.writeToParcel(this, out, flags);
    }
}
