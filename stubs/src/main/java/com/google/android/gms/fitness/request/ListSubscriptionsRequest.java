// Stand-in for Google Play services' ListSubscriptionsRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.ListSubscriptionsRequestCreator;

public class ListSubscriptionsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListSubscriptionsRequest> CREATOR = new ListSubscriptionsRequestCreator();

    private final int versionCode;
    private final DataType dataType;
    private final IBinder field2;

    public ListSubscriptionsRequest(int versionCode, DataType dataType, IBinder field2) {
        this.versionCode = versionCode;
        this.dataType = dataType;
        this.field2 = field2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataType LU() {
        return dataType;
    }

    public IBinder dv() {
        return field2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ListSubscriptionsRequestCreator.writeToParcel(this, out, flags);
    }
}
