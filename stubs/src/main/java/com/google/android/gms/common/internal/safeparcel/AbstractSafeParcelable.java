// Stand-in for Google Play services' AbstractSafeParcelable: the base of the SafeParcel data
// classes, which hand writing on to their creators.
package com.google.android.gms.common.internal.safeparcel;

public abstract class AbstractSafeParcelable implements SafeParcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
