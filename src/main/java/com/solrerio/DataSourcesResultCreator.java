/*
 * Converts DataSourcesResult objects to and from the SafeParcel layout of an Android Parcel.
 * writeToParcel frames a typed list at field 1, a parcelable at 2 and the version code at 1000.
 * fromParcel reads them back by id, decoding field 1 element by element with DataSource.CREATOR
 * and field 2 with Status.CREATOR, then builds the result.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourcesResult;

import java.util.ArrayList;

public class DataSourcesResultCreator implements Parcelable.Creator {
    public static void writeToParcel(DataSourcesResult dataSourcesResult, Parcel parcel, int flags) {
        // All field writes sit between this call and finishObjectHeader, which takes the position
        // returned here.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, dataSourcesResult.MG(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, dataSourcesResult.Ix(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, dataSourcesResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DataSourcesResult fromParcel(Parcel parcel) {
        ArrayList list = null;
        // end is the absolute position just past this object; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    list = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields do not break decoding.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            // A parcel missing id 1 or 2 still produces a result, with a null list or a null
            // status.
            return new DataSourcesResult(versionCode, list, status);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public DataSourcesResult[] newTypedArray(int size) {
        return new DataSourcesResult[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }
}
