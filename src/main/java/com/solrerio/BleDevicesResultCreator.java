/*
 * Converts BleDevicesResult objects to and from the SafeParcel layout of an Android Parcel.
 * writeToParcel frames a typed list as field 1, a parcelable as field 2 and the version code as
 * field 1000. fromParcel reads that frame by field id up to its end position and passes the values
 * to the constructor, and the two Creator overrides forward to these typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.result.BleDevicesResult;

import java.util.ArrayList;

public class BleDevicesResultCreator implements Parcelable.Creator {
    public static void writeToParcel(BleDevicesResult bleDevicesResult, Parcel parcel, int flags) {
        // Every field write has to happen between this call and finishObjectHeader, which receives
        // the start position returned here.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, bleDevicesResult.No(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, bleDevicesResult.Ix(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, bleDevicesResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public BleDevicesResult fromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Status status = null;
        ArrayList list = null;
        // Fields are dispatched on id, not on order; an id seen twice keeps its last value, and a
        // missing id leaves 0 or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    list = SafeParcelReader.createTypedList(parcel, header, BleDevice.CREATOR);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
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
            return new BleDevicesResult(versionCode, list, status);
        }
        // Reached only when the last field carried the position past end, for example end=240 and
        // position 248, giving the message Overread allowed size end=240.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public BleDevicesResult[] newTypedArray(int size) {
        return new BleDevicesResult[size];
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
