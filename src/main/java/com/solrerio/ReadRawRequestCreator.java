/*
 * Serializes ReadRawRequest in SafeParcel form: the binder at id 1, a typed list of
 * DataSourceQueryParams at id 3, two booleans at ids 4 and 5, and the version code at 1000. Id 2
 * is neither written nor read, so a parcel that carries it has that field skipped.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.DataSourceQueryParams;
import com.google.android.gms.fitness.request.ReadRawRequest;

import java.util.ArrayList;

public class ReadRawRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(ReadRawRequest readRawRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, readRawRequest.dv(), false);
        // MV is written as a typed list and read back with DataSourceQueryParams.CREATOR. MP goes
        // to id 4 and MO to id 5.
        SafeParcelWriter.writeTypedList(parcel, 3, readRawRequest.MV(), false);
        SafeParcelWriter.writeBoolean(parcel, 4, readRawRequest.MP());
        SafeParcelWriter.writeBoolean(parcel, 5, readRawRequest.MO());
        SafeParcelWriter.writeInt(parcel, 1000, readRawRequest.getVersionCode());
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
     * The booleans default to false, the list and binder to null, and the version to 0 when their
     * ids do not appear.
     */
    public ReadRawRequest fromParcel(Parcel parcel) {
        boolean booleanField5 = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean booleanField4 = false;
        ArrayList arrayList = null;
        IBinder iBinder = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    // createTypedList builds a new list from the parcel, so each decode gets its
                    // own list instance.
                    arrayList = SafeParcelReader.createTypedList(parcel, header, DataSourceQueryParams.CREATOR);
                    break;
                case 4:
                    booleanField4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    booleanField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // The constructor order is version, binder, list, then the id 4 boolean and the id 5
            // boolean. Swapping the last two arguments would exchange the two flags after a round
            // trip.
            return new ReadRawRequest(versionCode, iBinder, arrayList, booleanField4, booleanField5);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public ReadRawRequest[] newTypedArray(int size) {
        return new ReadRawRequest[size];
    }
}
