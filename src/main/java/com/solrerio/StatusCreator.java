/*
 * Converts Status objects to and from SafeParcel form. writeToParcel places the status code, a
 * string and a PendingIntent in fields 1 to 3 and the version code in field 1000, all inside one
 * object header. createStatus reads the fields back by id in any order and skips unknown ids.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class StatusCreator implements Parcelable.Creator {
    public static void writeToParcel(Status status, Parcel parcel, int i) {
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, status.getStatusCode());
        SafeParcelWriter.writeString(parcel, 2, status.Jn(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, status.Jm(), i, false);
        // Field 1000 carries getVersionCode; the reader passes it to the constructor first.
        SafeParcelWriter.writeInt(parcel, 1000, status.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    public Status createStatus(Parcel parcel) {
        int i = 0;
        // aj is the payload end; the loop below stops there.
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        PendingIntent pendingIntent = null;
        int i2 = 0;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, ai);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, ai);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, ai, PendingIntent.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, ai);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, ai);
                    break;
            }
        }
        // Stopping exactly at aj is required, otherwise ParseException is thrown. Absent fields
        // keep their defaults, e.g. only field 1 set to 8 yields Status(0, 8, null, null).
        if (parcel.dataPosition() == aj) {
            // The field 1 value goes second, followed by the string and the intent in field order.
            return new Status(i, i2, str, pendingIntent);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    public Status[] newStatusArray(int i) {
        return new Status[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createStatus(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newStatusArray(i);
    }
}
