/*
 * Parcels and unparcels SessionUnregistrationRequest objects using tagged safe-parcel fields: id 1
 * is a PendingIntent read with PendingIntent.CREATOR, id 2 an IBinder and id 1000 the version. It
 * follows the same read loop and write sequence as the registration creator but has no timeout
 * field, so a field 4 sent here is skipped.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.SessionUnregistrationRequest;

public class SessionUnregistrationRequestCreator implements Parcelable.Creator {
    public SessionUnregistrationRequest fromParcel(Parcel out) {
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        PendingIntent listener = null;
        IBinder binder = null;
        // Reads headers until the end position; any id other than 1, 2 or 1000 is skipped and does
        // not cause a failure.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    listener = SafeParcelReader.createParcelable(out, readInt, PendingIntent.CREATOR);
                    break;
                case 2:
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
        // Only an exact stop at the end bound yields an object; otherwise ParseException reports
        // the bound.
        if (out.dataPosition() == safeParcelFieldId) {
            return new SessionUnregistrationRequest(version, listener, binder);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public SessionUnregistrationRequest[] createArray(int size) {
        return new SessionUnregistrationRequest[size];
    }

    /**
     * Framework hook for building typed arrays. It passes size straight to createArray, so a size
     * of 0 gives an empty array.
     */
    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void write(SessionUnregistrationRequest dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dest.MU(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 2, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
