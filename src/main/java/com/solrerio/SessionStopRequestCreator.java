/*
 * Moves SessionStopRequest objects across a Parcel in safe-parcel form: two strings at ids 1 and
 * 2, an IBinder at id 3 and the version at id 1000. fromParcel collects whichever of these appear
 * before the object's end position and passes them to the constructor, with null or 0 where a
 * field is absent. write emits the same ids from getName, getIdentifier, dv() and getVersionCode.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.SessionStopRequest;

public class SessionStopRequestCreator implements Parcelable.Creator {
    public SessionStopRequest fromParcel(Parcel out) {
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        String name = null;
        String identifier = null;
        IBinder iBinder = null;
        // Field order on the wire does not matter, because every header is dispatched by its id. A
        // repeated id simply overwrites the earlier value.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    name = SafeParcelReader.createString(out, readInt);
                    break;
                case 2:
                    identifier = SafeParcelReader.createString(out, readInt);
                    break;
                case 3:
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
        // Equality with the bound confirms that every field ended inside the object; a position
        // beyond it throws ParseException.
        if (out.dataPosition() == safeParcelFieldId) {
            return new SessionStopRequest(version, name, identifier, iBinder);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public SessionStopRequest[] createArray(int size) {
        return new SessionStopRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void write(SessionStopRequest dest, Parcel parcel, int flags) {
        // beginObjectHeader and finishObjectHeader must share headerPosition, so that the header
        // opened here is the one closed after field 1000.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, dest.getName(), false);
        SafeParcelWriter.writeString(parcel, 2, dest.getIdentifier(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
