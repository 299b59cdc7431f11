/*
 * Parcels ReadStatsRequest using SafeParcel ids: the binder from dv at 1, the list from MG at 3
 * and the version code at 1000. Id 2 is unused, so anything stored under it is skipped on reading.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.ReadStatsRequest;

import java.util.ArrayList;

public class ReadStatsRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(ReadStatsRequest readStatsRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, readStatsRequest.dv(), false);
        // The list at id 3 is rebuilt in fromParcel with DataSource.CREATOR, so its elements must
        // be DataSource values.
        SafeParcelWriter.writeTypedList(parcel, 3, readStatsRequest.MG(), false);
        SafeParcelWriter.writeInt(parcel, 1000, readStatsRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    /**
     * arrayList stays null when id 3 is absent. That differs from an empty list written under id
     * 3, which decodes to an empty list.
     */
    public ReadStatsRequest fromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        IBinder iBinder = null;
        // Each pass reads one header and consumes that field fully, so the position advances until
        // it reaches end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // An exact stop at end builds the request with version, binder and list in that order;
        // passing end throws ParseException.
        if (parcel.dataPosition() == end) {
            return new ReadStatsRequest(versionCode, iBinder, arrayList);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public ReadStatsRequest[] newTypedArray(int size) {
        return new ReadStatsRequest[size];
    }
}
