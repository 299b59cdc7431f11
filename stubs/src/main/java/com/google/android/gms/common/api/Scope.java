// Stand-in for Google Play services' Scope: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ScopeCreator;

public class Scope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();

    public final int aZL;
    private final String field2;

    public Scope(int aZL, String field2) {
        this.aZL = aZL;
        this.field2 = field2;
    }

    public String Jl() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ScopeCreator.writeToParcel(this, out, flags);
    }
}
