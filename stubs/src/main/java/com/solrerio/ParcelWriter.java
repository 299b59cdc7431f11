// Stand-in for Google Play services' SafeParcelWriter under the second name that some creators
// use; it adds the members that only they call.
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;

public class ParcelWriter extends SafeParcelWriter {
    public static int beginObject(Parcel parcel) {
        return beginObjectHeader(parcel);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        writeIBinder(parcel, id, value, writeNull);
    }

    public static void writeShort(Parcel parcel, int id, short value) {
        writeInt(parcel, id, value);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        parcel.writeInt((8 << 16) | id);
        parcel.writeDouble(value);
    }

    /** Writes the whole of another Parcel as the field's data. */
    public static void writeParcel(Parcel parcel, int id, Parcel value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(value.dataSize());
        parcel.appendFrom(value, 0, value.dataSize());
    }
}
