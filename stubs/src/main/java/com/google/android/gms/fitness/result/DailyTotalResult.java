// Stand-in for Google Play services' DailyTotalResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSet;
import com.solrerio.DailyTotalResultCreator;

/**
 * Unlike the library class, this stub does not implement Result.
 */
public class DailyTotalResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DailyTotalResult> CREATOR = new DailyTotalResultCreator();

    private final int versionCode;
    private final Status status;
    private final DataSet dataSet;

    public DailyTotalResult(int versionCode, Status status, DataSet dataSet) {
        this.versionCode = versionCode;
        this.status = status;
        this.dataSet = dataSet;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Status Ix() {
        return status;
    }

    public DataSet Np() {
        return dataSet;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DailyTotalResultCreator.writeToParcel(this, out, flags);
    }
}
