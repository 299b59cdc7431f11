/*
 * Converts SyncInfoResult to and from a Parcel in SafeParcel form. Ix() is written as field 1 and
 * read as a Status, Nz() is written as the long field 2, and the version code goes in field 1000.
 * The reader walks headers to the object's end, skips unknown ids and rejects an overread.
 * createFromParcel and newArray delegate.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.result.SyncInfoResult;

public class SyncInfoResultCreator implements Parcelable.Creator {
    public static void writeSyncInfoResult(SyncInfoResult syncInfoResult, Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, syncInfoResult.Ix(), i, false);
        // Field 2 is a plain long, so the reader takes it with readLong rather than through a
        // creator.
        SafeParcelWriter.writeLong(parcel, 2, syncInfoResult.Nz());
        SafeParcelWriter.writeInt(parcel, 1000, syncInfoResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public SyncInfoResult createSyncInfoResult(Parcel parcel) {
        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        // When absent, the long defaults to 0 and the status to null, just as the version code
        // defaults to 0.
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Overshooting end throws ParseException rather than returning a partial result.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new SyncInfoResult(i, status, j);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSyncInfoResult(parcel);
    }

    public SyncInfoResult[] newSyncInfoResultArray(int i) {
        return new SyncInfoResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newSyncInfoResultArray(i);
    }
}
