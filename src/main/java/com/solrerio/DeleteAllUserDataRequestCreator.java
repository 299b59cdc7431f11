/*
 * Writes and reads DeleteAllUserDataRequest as a SafeParcel object whose only payload is a binder
 * at id 1, plus the version code at id 1000.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.DeleteAllUserDataRequest;

public class DeleteAllUserDataRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(DeleteAllUserDataRequest deleteAllUserDataRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // The binder from dv is written before the version code. The reader does not depend on
        // that order, since it dispatches on each field's id.
        SafeParcelWriter.writeIBinder(parcel, 1, deleteAllUserDataRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, deleteAllUserDataRequest.getVersionCode());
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
     * Locals start at 0 and null, so missing fields produce a request with those values. Ids other
     * than 1 and 1000 are skipped over.
     */
    public DeleteAllUserDataRequest fromParcel(Parcel parcel) {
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
        // Only an exact stop at end is accepted; overshooting it throws ParseException.
        if (parcel.dataPosition() == end) {
            return new DeleteAllUserDataRequest(versionCode, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    /**
     * Supplies the typed array that newArray hands to the Parcel framework when it unpacks arrays
     * of these requests.
     */
    public DeleteAllUserDataRequest[] newTypedArray(int size) {
        return new DeleteAllUserDataRequest[size];
    }
}
