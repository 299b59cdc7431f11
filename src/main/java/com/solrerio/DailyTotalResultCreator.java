/*
 * Converts DailyTotalResult objects to and from the SafeParcel layout of an Android Parcel. The
 * writer puts a parcelable at field 1, another at field 2 and the version code at 1000, and
 * fromParcel decodes field 1 with Status.CREATOR and field 2 with DataSet.CREATOR. Here the Status
 * is field 1, while in BleDevicesResultCreator it is field 2, so ids must not be copied between
 * creators.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DailyTotalResult;

public class DailyTotalResultCreator implements Parcelable.Creator {
    public static void writeToParcel(DailyTotalResult dailyTotalResult, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dailyTotalResult.Ix(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, dailyTotalResult.Np(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, dailyTotalResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DailyTotalResult fromParcel(Parcel parcel) {
        DataSet dataSet = null;
        // validateObjectHeader reads the header and returns the position where this object ends,
        // which bounds the loop below.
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
                    dataSet = SafeParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their declared size, so a parcel with extra
                    // fields still decodes, and missing fields stay null or 0.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            return new DailyTotalResult(versionCode, status, dataSet);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public DailyTotalResult[] newTypedArray(int size) {
        return new DailyTotalResult[size];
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
