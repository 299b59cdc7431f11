/*
 * Converts DataReadResult objects to and from the SafeParcel layout of an Android Parcel.
 * writeToParcel emits untyped lists at ids 1 and 3, a parcelable at 2, an int at 5, typed lists at
 * 6 and 7, and the version code at 1000; id 4 is not used. fromParcel mirrors those ids and passes
 * the results to the constructor in id order after versionCode, and the Creator overrides forward
 * to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;

public class DataReadResultCreator implements Parcelable.Creator {
    public static void writeToParcel(DataReadResult dataReadResult, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeList(parcel, 1, dataReadResult.Ns(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, dataReadResult.Ix(), flags, false);
        SafeParcelWriter.writeList(parcel, 3, dataReadResult.Nr(), false);
        SafeParcelWriter.writeInt(parcel, 5, dataReadResult.Nq());
        SafeParcelWriter.writeTypedList(parcel, 6, dataReadResult.Me(), false);
        SafeParcelWriter.writeTypedList(parcel, 7, dataReadResult.Nt(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataReadResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DataReadResult fromParcel(Parcel parcel) {
        ArrayList list = null;
        int field5 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // readList appends into an existing list, so fields 1 and 3 start as empty lists. When
        // absent, they reach the constructor empty, whereas fields 6 and 7 stay null, and a
        // repeated id 1 or 3 adds to the same list instead of replacing it.
        ArrayList<RawDataSet> arrayList = new ArrayList<>();
        ArrayList<RawBucket> rawBuckets = new ArrayList<>();
        ArrayList dataSources = null;
        Status status = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // The class loader of this creator resolves the classes of the list's elements
                    // while reading.
                    SafeParcelReader.readList(parcel, header, arrayList, getClass().getClassLoader());
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 3:
                    SafeParcelReader.readList(parcel, header, rawBuckets, getClass().getClassLoader());
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    dataSources = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
                    break;
                case 7:
                    list = SafeParcelReader.createTypedList(parcel, header, DataType.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Any id outside 1, 2, 3, 5, 6, 7 and 1000, including 4, is skipped by its
                    // declared size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            return new DataReadResult(versionCode, arrayList, status, rawBuckets, field5, dataSources, list);
        }
        // Thrown only when the final field left the position beyond end, never when it stops
        // exactly on it.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public DataReadResult[] newTypedArray(int size) {
        return new DataReadResult[size];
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
