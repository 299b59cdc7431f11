// Stand-in for Google Play services' DataSourcesResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.solrerio.DataSourcesResultCreator;

import java.util.ArrayList;

/**
 * Implements neither Result nor equals, unlike Play services' DataSourcesResult, which is a Result
 * whose equals compares status and data sources.
 */
public class DataSourcesResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSourcesResult> CREATOR = new DataSourcesResultCreator();

    private final int versionCode;
    private final ArrayList<DataSource> field1;
    private final Status status;

    public DataSourcesResult(int versionCode, ArrayList<DataSource> field1, Status status) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.status = status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<DataSource> MG() {
        return field1;
    }

    public Status Ix() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataSourcesResultCreator.writeToParcel(this, out, flags);
    }
}
