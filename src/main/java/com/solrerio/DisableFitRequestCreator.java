/*
 * Converts DisableFitRequest to and from a Parcel using SafeParcel field ids: 1 for the binder
 * returned by dv and 1000 for the version code.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.DisableFitRequest;

public class DisableFitRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(DisableFitRequest disableFitRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 1000 must match the cases in fromParcel. The version code uses the same id
        // 1000 as the other creators.
        SafeParcelWriter.writeIBinder(parcel, 1, disableFitRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, disableFitRequest.getVersionCode());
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

    public DisableFitRequest fromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        // Reading repeats until the position reaches the end offset that validateObjectHeader
        // returned. Each step consumes one whole field, known or not.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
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
        // With no fields present, the result carries version 0 and a null binder. A position past
        // end throws ParseException instead.
        if (parcel.dataPosition() == end) {
            return new DisableFitRequest(versionCode, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public DisableFitRequest[] newTypedArray(int size) {
        return new DisableFitRequest[size];
    }
}
