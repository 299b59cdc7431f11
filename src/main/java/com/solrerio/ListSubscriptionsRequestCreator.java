/*
 * Parcels ListSubscriptionsRequest with SafeParcel ids: the DataType from LU at 1, the binder from
 * dv at 2 and the version code at 1000. fromParcel gathers the fields in whatever order they
 * arrive and builds the request once the object's end offset is reached.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.ListSubscriptionsRequest;

public class ListSubscriptionsRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(ListSubscriptionsRequest listSubscriptionsRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 is decoded with DataType.CREATOR, so LU must return a DataType for the value to
        // survive the round trip.
        SafeParcelWriter.writeParcelable(parcel, 1, listSubscriptionsRequest.LU(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 2, listSubscriptionsRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, listSubscriptionsRequest.getVersionCode());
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

    public ListSubscriptionsRequest fromParcel(Parcel parcel) {
        IBinder iBinder = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        DataType dataType = null;
        // dataType stays null if id 1 never appears, and the request is then built with a null
        // type. Unknown ids are stepped over.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataType = SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 2:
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
        // The constructor takes version, type and binder in that order. This differs from the
        // write order only in where the version sits.
        if (parcel.dataPosition() == end) {
            return new ListSubscriptionsRequest(versionCode, dataType, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public ListSubscriptionsRequest[] newTypedArray(int size) {
        return new ListSubscriptionsRequest[size];
    }
}
