// Stand-in for Google Play services' UserDataType: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.UserDataTypeCreator;

public class UserDataType extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserDataType> CREATOR = new UserDataTypeCreator();

    public final int aZL;
    public final String bvz;
    public final int bvA;

    public UserDataType(int aZL, String bvz, int bvA) {
        this.aZL = aZL;
        this.bvz = bvz;
        this.bvA = bvA;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        UserDataTypeCreator.writeToParcel(this, out, flags);
    }
}
