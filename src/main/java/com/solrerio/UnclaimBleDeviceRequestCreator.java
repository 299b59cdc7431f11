/*
 * Reads and writes UnclaimBleDeviceRequest objects as safe-parcel fields: a device address string
 * at id 2, an IBinder at id 3 and the version at 1000. No field uses id 1, so an incoming field 1
 * is skipped like any other unknown id. fromParcel builds the request from what it finds up to the
 * end position, and write emits the same three ids.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.UnclaimBleDeviceRequest;

public class UnclaimBleDeviceRequestCreator implements Parcelable.Creator {
    public UnclaimBleDeviceRequest fromParcel(Parcel out) {
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        // Stays null when field 2 is absent, and that null goes to the constructor.
        String deviceAddress = null;
        IBinder iBinder = null;
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 2:
                    deviceAddress = SafeParcelReader.createString(out, readInt);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(out, readInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, readInt);
                    break;
            }
        }
        // Returning an object requires the read position to match the end bound exactly;
        // overreading throws ParseException.
        if (out.dataPosition() == safeParcelFieldId) {
            return new UnclaimBleDeviceRequest(version, deviceAddress, iBinder);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    /**
     * Framework entry point that returns the typed result of fromParcel as an Object.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public UnclaimBleDeviceRequest[] createArray(int size) {
        return new UnclaimBleDeviceRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void write(UnclaimBleDeviceRequest dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 2 and 3 must stay in step with the cases in fromParcel.
        SafeParcelWriter.writeString(parcel, 2, dest.getDeviceAddress(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
