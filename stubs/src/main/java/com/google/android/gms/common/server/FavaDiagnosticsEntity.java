// Stand-in for Google Play services' FavaDiagnosticsEntity: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.common.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.FavaDiagnosticsEntityCreator;

public class FavaDiagnosticsEntity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FavaDiagnosticsEntity> CREATOR = new FavaDiagnosticsEntityCreator();

    public final int aZL;
    public final String bfj;
    public final int bfk;

    public FavaDiagnosticsEntity(int aZL, String bfj, int bfk) {
        this.aZL = aZL;
        this.bfj = bfj;
        this.bfk = bfk;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        FavaDiagnosticsEntityCreator.writeToParcel(this, out, flags);
    }
}
