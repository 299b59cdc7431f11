/*
 * Converts DataSourceStatsResult objects to and from the SafeParcel layout of an Android Parcel.
 * writeToParcel reads the object's fields directly instead of calling methods. It writes a
 * parcelable at 1, longs at 2, 4 and 5, a boolean at 3, and aZL as the version code at 1000.
 * fromParcel decodes each id with the matching reader and feeds the constructor.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourceStatsResult;

public class DataSourceStatsResultCreator implements Parcelable.Creator {
    public static void writeToParcel(DataSourceStatsResult dataSourceStatsResult, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dataSourceStatsResult.bih, flags, false);
        SafeParcelWriter.writeLong(parcel, 2, dataSourceStatsResult.blh);
        // Field 3 is a boolean and is read with readBoolean.
        SafeParcelWriter.writeBoolean(parcel, 3, dataSourceStatsResult.blZ);
        SafeParcelWriter.writeLong(parcel, 4, dataSourceStatsResult.bma);
        SafeParcelWriter.writeLong(parcel, 5, dataSourceStatsResult.bmb);
        SafeParcelWriter.writeInt(parcel, 1000, dataSourceStatsResult.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DataSourceStatsResult fromParcel(Parcel parcel) {
        // Each local starts at the value the constructor receives when its id is missing: false,
        // 0L or null.
        boolean field3 = false;
        long field5 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DataSource dataSource = null;
        int versionCode = 0;
        long field2 = 0;
        long field4 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSource = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    // Ids 2, 4 and 5 are all longs, so swapping their ids in only one method would
                    // mix up values instead of failing to parse.
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by size instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            // Arguments follow the field ids after versionCode; for example, a parcel holding only
            // ids 1 and 1000 yields field2, field4 and field5 of 0 and field3 of false.
            return new DataSourceStatsResult(versionCode, dataSource, field2, field3, field4, field5);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public DataSourceStatsResult[] newTypedArray(int size) {
        return new DataSourceStatsResult[size];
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
