/*
 * Serializes DataUpdateRequest in the SafeParcel format: two longs under ids 1 and 2, a DataSet
 * under 3, a binder under 4 and the version code under 1000. fromParcel collects whatever fields
 * appear into locals and only then calls the constructor, so field order on the wire does not
 * matter.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataUpdateRequest;

public class DataUpdateRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(DataUpdateRequest dataUpdateRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // LR goes to id 1 and LS to id 2. fromParcel passes them back to the constructor in that
        // order, right after the version code.
        SafeParcelWriter.writeLong(parcel, 1, dataUpdateRequest.LR());
        SafeParcelWriter.writeLong(parcel, 2, dataUpdateRequest.LS());
        SafeParcelWriter.writeParcelable(parcel, 3, dataUpdateRequest.Mu(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 4, dataUpdateRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataUpdateRequest.getVersionCode());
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
     * longField1 and longField2 default to 0, and dataSet and iBinder to null, when their ids are
     * absent. A parcel holding only id 1000 still yields a request.
     */
    public DataUpdateRequest fromParcel(Parcel parcel) {
        long longField2 = 0;
        IBinder iBinder = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        DataSet dataSet = null;
        long longField1 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    longField1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    longField2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    dataSet = SafeParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                    break;
                case 4:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reaching this check with the position beyond end means a field read consumed more bytes
        // than the object header allowed, so the parse fails with ParseException.
        if (parcel.dataPosition() == end) {
            return new DataUpdateRequest(versionCode, longField1, longField2, dataSet, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public DataUpdateRequest[] newTypedArray(int size) {
        return new DataUpdateRequest[size];
    }
}
