package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.fitness.result.SyncInfoResult;

/**
 * Field 1 is a Status, field 2 a long, field 1000 the version code. These numbers must match
 * between the writer and the reader.
 */
public class SyncInfoResultCreator implements Parcelable.Creator {
    public static void writeSyncInfoResult(SyncInfoResult syncInfoResult, Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, syncInfoResult.Ix(), i, false);
        SafeParcelWriter.writeLong(parcel, 2, syncInfoResult.Nz());
        SafeParcelWriter.writeInt(parcel, 1000, syncInfoResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public SyncInfoResult createSyncInfoResult(Parcel parcel) {
        int i = 0;
        int end = zza.aj(parcel);
        Status status = null;
        long j = 0;
        // Missing fields leave version 0, a null status and a long of 0.
        while (parcel.dataPosition() < end) {
            int header = zza.ai(parcel);
            switch (zza.hC(header)) {
                case 1:
                    status = zza.a(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    j = zza.i(parcel, header);
                    break;
                case 1000:
                    i = zza.g(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        // Reached only when a read ran past end, as the loop exits at or after it.
        if (parcel.dataPosition() != end) {
            throw new zza.zza_2("Overread allowed size end=" + end, parcel);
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
