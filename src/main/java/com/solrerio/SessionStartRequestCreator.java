/*
 * Serializes and rebuilds SessionStartRequest objects through the safe-parcel field layout: id 1
 * holds a Session, id 2 an IBinder and id 1000 the version. The reader dispatches on the id in
 * each field header until it reaches the end position given by validateObjectHeader, then calls
 * the three-argument constructor. The writer emits the same ids inside one object header.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionStartRequest;

public class SessionStartRequestCreator implements Parcelable.Creator {
    public SessionStartRequest fromParcel(Parcel out) {
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        Session session = null;
        IBinder iBinder = null;
        // Each pass consumes one header plus its payload, so the loop still advances on unknown
        // ids, which skipUnknownField steps over.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    session = SafeParcelReader.createParcelable(out, readInt, Session.CREATOR);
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
        // Missing fields are not an error here: session and iBinder arrive as null, and version
        // arrives as 0, if they were never sent.
        if (out.dataPosition() == safeParcelFieldId) {
            return new SessionStartRequest(version, session, iBinder);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public SessionStartRequest[] createArray(int size) {
        return new SessionStartRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Static, so callers pass the request in explicitly. Its fields are written as ids 1, 2 and
     * 1000 to match fromParcel.
     */
    public static void write(SessionStartRequest dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dest.LM(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 2, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
