/*
 * Converts SessionRegistrationRequest objects to and from the safe-parcel format used for Parcel
 * transport. Field 1 carries a PendingIntent, field 2 an IBinder, field 4 the int kept in
 * timeoutMicros and field 1000 the version. Field 3 is never written or read, so an incoming field
 * 3 is skipped like any unknown id. createFromParcel and newArray are the Parcelable.Creator entry
 * points, and they delegate to the typed fromParcel and createArray.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.SessionRegistrationRequest;

public class SessionRegistrationRequestCreator implements Parcelable.Creator {
    public SessionRegistrationRequest fromParcel(Parcel out) {
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        PendingIntent listener = null;
        IBinder binder = null;
        // Stays 0 when the parcel carries no field 4, and that 0 is passed to the constructor.
        int timeoutMicros = 0;
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    listener = SafeParcelReader.createParcelable(out, readInt, PendingIntent.CREATOR);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(out, readInt);
                    break;
                case 4:
                    timeoutMicros = SafeParcelReader.readInt(out, readInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, readInt);
                    break;
            }
        }
        // Accepts the result only if reading stopped exactly at the end bound. Reading past it
        // throws ParseException, with that bound in its message.
        if (out.dataPosition() == safeParcelFieldId) {
            return new SessionRegistrationRequest(version, listener, binder, timeoutMicros);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public SessionRegistrationRequest[] createArray(int size) {
        return new SessionRegistrationRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void write(SessionRegistrationRequest dest, Parcel parcel, int flags) {
        // Fields go out as ids 1, 2, 4 and 1000 between the begin and finish calls that share
        // headerPosition. These ids must match the cases in fromParcel.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dest.MU(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 2, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 4, dest.Nh());
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
