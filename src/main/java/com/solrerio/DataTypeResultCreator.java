/*
 * Converts DataTypeResult to and from a Parcel in the SafeParcel layout. writeDataTypeResult
 * writes Ix() as field 1, LU() as field 3 and the version code as field 1000 inside an object
 * header. createDataTypeResult reads these back as a Status, a DataType and an int.
 * createFromParcel and newArray only delegate to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

public class DataTypeResultCreator implements Parcelable.Creator {
    public static void writeDataTypeResult(DataTypeResult dataTypeResult, Parcel parcel, int i) {
        // The returned start position must be passed to finishObjectHeader after the last field,
        // and the field ids must match the cases in createDataTypeResult.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dataTypeResult.Ix(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, dataTypeResult.LU(), i, false);
        SafeParcelWriter.writeInt(parcel, 1000, dataTypeResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public DataTypeResult createDataTypeResult(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields leave version 0 and null references; fields may arrive in any order, and
        // unknown ids are skipped.
        int i = 0;
        DataType dataType = null;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 3:
                    dataType = SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Ending beyond end means a field read past the object's bounds, so parsing fails with
        // ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new DataTypeResult(i, status, dataType);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDataTypeResult(parcel);
    }

    public DataTypeResult[] newDataTypeResultArray(int i) {
        return new DataTypeResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newDataTypeResultArray(i);
    }
}
