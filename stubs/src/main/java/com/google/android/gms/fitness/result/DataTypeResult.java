// Stand-in for Google Play services' DataTypeResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.solrerio.DataTypeResultCreator;

/**
 * Unlike the library class, this stub does not implement Result.
 */
public class DataTypeResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataTypeResult> CREATOR = new DataTypeResultCreator();

    private final int versionCode;
    private final Status status;
    private final DataType dataType;

    public DataTypeResult(int versionCode, Status status, DataType dataType) {
        this.versionCode = versionCode;
        this.status = status;
        this.dataType = dataType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Status Ix() {
        return status;
    }

    public DataType LU() {
        return dataType;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataTypeResultCreator.writeDataTypeResult(this, out, flags);
    }
}
