/*
 * Converts DataStatsResult objects to and from the SafeParcel layout of an Android Parcel.
 * writeToParcel frames a parcelable at field 1, a typed list at 2 and the version code at 1000.
 * fromParcel decodes field 1 with Status.CREATOR and field 2 as a list whose elements each go
 * through DataSourceStatsResult.CREATOR, then builds the result.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.result.DataSourceStatsResult;
import com.google.android.gms.fitness.result.DataStatsResult;

import java.util.ArrayList;

public class DataStatsResultCreator implements Parcelable.Creator {
    public static void writeToParcel(DataStatsResult dataStatsResult, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dataStatsResult.Ix(), flags, false);
        SafeParcelWriter.writeTypedList(parcel, 2, dataStatsResult.Nu(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataStatsResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DataStatsResult fromParcel(Parcel parcel) {
        ArrayList list = null;
        // The returned end position bounds the loop; fields are matched by id, so their order in
        // the parcel does not matter.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    // A missing field 2 leaves the list null, not empty, and a repeated id 2
                    // replaces the earlier list.
                    list = SafeParcelReader.createTypedList(parcel, header, DataSourceStatsResult.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            return new DataStatsResult(versionCode, status, list);
        }
        // Thrown when the last field ended beyond end, for instance end=64 with the position at
        // 72.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public DataStatsResult[] newTypedArray(int size) {
        return new DataStatsResult[size];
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
