/*
 * Moves ListClaimedBleDevicesRequest across a Parcel in SafeParcel form, carrying only the binder
 * from dv at id 1 and the version code at id 1000. The untyped Creator entry points forward to
 * fromParcel and newTypedArray.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.ListClaimedBleDevicesRequest;

public class ListClaimedBleDevicesRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(ListClaimedBleDevicesRequest listClaimedBleDevicesRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // The writer and the switch in fromParcel share these two ids. Any field added here needs
        // a matching case there, otherwise the reader skips it.
        SafeParcelWriter.writeIBinder(parcel, 1, listClaimedBleDevicesRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, listClaimedBleDevicesRequest.getVersionCode());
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
     * For example, a parcel holding only id 1000 with value 3 yields a request with version 3 and
     * a null binder.
     */
    public ListClaimedBleDevicesRequest fromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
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
        // Stopping exactly at end is the success case; reading past it throws ParseException.
        if (parcel.dataPosition() == end) {
            return new ListClaimedBleDevicesRequest(versionCode, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public ListClaimedBleDevicesRequest[] newTypedArray(int size) {
        return new ListClaimedBleDevicesRequest[size];
    }
}
