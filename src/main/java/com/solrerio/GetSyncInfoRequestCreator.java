/*
 * Handles parceling for GetSyncInfoRequest: a binder under SafeParcel id 1 and the version code
 * under id 1000. createFromParcel and newArray delegate to the typed methods.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.GetSyncInfoRequest;

public class GetSyncInfoRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(GetSyncInfoRequest getSyncInfoRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // The fields sit between beginObjectHeader and finishObjectHeader. fromParcel relies on
        // the end offset that validateObjectHeader returns to know when to stop reading.
        SafeParcelWriter.writeIBinder(parcel, 1, getSyncInfoRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, getSyncInfoRequest.getVersionCode());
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

    public GetSyncInfoRequest fromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A repeated id overwrites the earlier value, so the last binder or version code read
            // wins. Unknown ids are skipped.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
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
        // Any overrun past end is reported as ParseException rather than producing a request.
        if (parcel.dataPosition() == end) {
            return new GetSyncInfoRequest(versionCode, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public GetSyncInfoRequest[] newTypedArray(int size) {
        return new GetSyncInfoRequest[size];
    }
}
