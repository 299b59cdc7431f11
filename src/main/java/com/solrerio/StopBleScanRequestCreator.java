/*
 * Reads and writes StopBleScanRequest objects as safe-parcel fields: two IBinders at ids 1 and 2
 * and the version at 1000. fromParcel scans tagged fields up to the object's end position and
 * builds the request from whatever it found. write emits the same ids inside one object header.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.StopBleScanRequest;

public class StopBleScanRequestCreator implements Parcelable.Creator {
    public StopBleScanRequest fromParcel(Parcel out) {
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        IBinder iBinder = null;
        IBinder binder = null;
        // Field 1 lands in binder and field 2 in iBinder. The constructor receives binder before
        // iBinder, so it gets the two in field order.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    binder = SafeParcelReader.readIBinder(out, readInt);
                    break;
                case 2:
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
        // When no fields are present, both binders stay null and version stays 0, and the request
        // is still built.
        if (out.dataPosition() == safeParcelFieldId) {
            return new StopBleScanRequest(version, binder, iBinder);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public StopBleScanRequest[] createArray(int size) {
        return new StopBleScanRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void write(StopBleScanRequest dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 1 is written from Nj() and field 2 from dv(), mirroring the order in which
        // fromParcel reads them.
        SafeParcelWriter.writeIBinder(parcel, 1, dest.Nj(), false);
        SafeParcelWriter.writeIBinder(parcel, 2, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
