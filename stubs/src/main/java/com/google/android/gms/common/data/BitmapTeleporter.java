// Stand-in for Google Play services' BitmapTeleporter: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.BitmapTeleporterCreator;

public class BitmapTeleporter extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BitmapTeleporter> CREATOR = new BitmapTeleporterCreator();

    public final int aZL;
    public final ParcelFileDescriptor bcy;
    public final int bcz;

    public BitmapTeleporter(int aZL, ParcelFileDescriptor bcy, int bcz) {
        this.aZL = aZL;
        this.bcy = bcy;
        this.bcz = bcz;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        BitmapTeleporterCreator.writeToParcel(this, out, flags);
    }
}
