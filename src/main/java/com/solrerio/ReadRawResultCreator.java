/*
 * Converts ReadRawResult to and from a Parcel in SafeParcel form. Field 1 holds Nw(), read back as
 * one DataHolder, field 2 holds Nx(), read back as a typed list of DataHolder, and field 1000
 * holds the version code. The reader accepts fields in any order, skips unknown ids and checks
 * that it stopped exactly at the object's end. createFromParcel and newArray delegate.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.result.ReadRawResult;

import java.util.ArrayList;

public class ReadRawResultCreator implements Parcelable.Creator {
    public static void writeReadRawResult(ReadRawResult readRawResult, Parcel parcel, int i) {
        // finishObjectHeader needs the position returned here, so it must come after the last
        // field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, readRawResult.Nw(), i, false);
        SafeParcelWriter.writeTypedList(parcel, 2, readRawResult.Nx(), false);
        SafeParcelWriter.writeInt(parcel, 1000, readRawResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public ReadRawResult createReadRawResult(Parcel parcel) {
        // The version stays 0, and both holder fields stay null, when their fields are absent.
        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList dataHolders = null;
        DataHolder dataHolder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 2:
                    dataHolders = SafeParcelReader.createTypedList(parcel, header, DataHolder.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping past end means a field read beyond the object's bounds, so parsing fails with
        // ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new ReadRawResult(i, dataHolder, dataHolders);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createReadRawResult(parcel);
    }

    public ReadRawResult[] newReadRawResultArray(int i) {
        return new ReadRawResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newReadRawResultArray(i);
    }
}
