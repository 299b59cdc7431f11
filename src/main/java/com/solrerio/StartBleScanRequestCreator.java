/*
 * Encodes and decodes StartBleScanRequest objects in the safe-parcel format. Id 1 is a typed list
 * of DataType read with DataType.CREATOR, ids 2 and 4 are IBinders, id 3 is an int and id 1000 is
 * the version. The reader fills its locals in whatever order the fields arrive, then passes them
 * to the five-argument constructor in the order version, list, iBinder, i, binder.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.StartBleScanRequest;

import java.util.ArrayList;

public class StartBleScanRequestCreator implements Parcelable.Creator {
    public StartBleScanRequest fromParcel(Parcel out) {
        // i holds field 3 and stays 0 when that field is absent.
        int i = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        ArrayList list = null;
        IBinder iBinder = null;
        // The two binder locals are kept apart: iBinder takes field 2 and binder takes field 4,
        // matching the constructor's third and fifth arguments.
        IBinder binder = null;
        int version = 0;
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    list = SafeParcelReader.createTypedList(out, readInt, DataType.CREATOR);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(out, readInt);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(out, readInt);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(out, readInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, readInt);
                    break;
            }
        }
        // Reaching the end bound exactly means every field was consumed within the object; a
        // greater position throws ParseException.
        if (out.dataPosition() == safeParcelFieldId) {
            return new StartBleScanRequest(version, list, iBinder, i, binder);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public StartBleScanRequest[] createArray(int size) {
        return new StartBleScanRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Field ids 1 to 4 and 1000 here line up with the cases read in fromParcel, so changing one
     * side requires changing the other.
     */
    public static void write(StartBleScanRequest dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, dest.LL(), false);
        SafeParcelWriter.writeIBinder(parcel, 2, dest.Nj(), false);
        SafeParcelWriter.writeInt(parcel, 3, dest.Ni());
        SafeParcelWriter.writeIBinder(parcel, 4, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
