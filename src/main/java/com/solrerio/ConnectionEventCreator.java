/*
 * Converts ConnectionEvent objects to and from Android Parcels using id-tagged SafeParcel fields.
 * writeToParcel writes eleven fields (ids 1, 2, 4 to 8, and 10 to 13) between beginObjectHeader
 * and finishObjectHeader. readFromParcel walks the same region up to the end offset from
 * validateObjectHeader and then builds the event. createFromParcel and newArray are the untyped
 * Parcelable.Creator entry points and forward to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.stats.ConnectionEvent;

public class ConnectionEventCreator implements Parcelable.Creator {
    /**
     * Each value carries a fixed id, so the reader matches on ids rather than on write order; ids
     * 3 and 9 are not written. The start offset must reach finishObjectHeader after the last
     * write, so any new field goes between those two calls.
     */
    public static void writeToParcel(ConnectionEvent connectionEvent, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, connectionEvent.aZL);
        SafeParcelWriter.writeLong(parcel, 2, connectionEvent.getTimeMillis());
        SafeParcelWriter.writeString(parcel, 4, connectionEvent.KO(), false);
        SafeParcelWriter.writeString(parcel, 5, connectionEvent.KP(), false);
        SafeParcelWriter.writeString(parcel, 6, connectionEvent.KQ(), false);
        SafeParcelWriter.writeString(parcel, 7, connectionEvent.KR(), false);
        SafeParcelWriter.writeString(parcel, 8, connectionEvent.KS(), false);
        SafeParcelWriter.writeLong(parcel, 10, connectionEvent.KW());
        SafeParcelWriter.writeLong(parcel, 11, connectionEvent.KV());
        SafeParcelWriter.writeInt(parcel, 12, connectionEvent.getEventType());
        SafeParcelWriter.writeString(parcel, 13, connectionEvent.KT(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Locals start at 0 or null and keep those values when their id never appears. For example, a
     * parcel holding only ids 1 and 2 yields an event with null strings and 0 for the id-10 and
     * id-11 longs. A repeated id overwrites the earlier value.
     */
    public ConnectionEvent readFromParcel(Parcel parcel) {
        String stringField13 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        long timeMillis = 0;
        int eventType = 0;
        String stringField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        String stringField8 = null;
        long longField10 = 0;
        long longField11 = 0;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    timeMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    longField10 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 11:
                    longField11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    eventType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    stringField13 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Constructor order differs from id order: eventType (id 12) is third, and the id-13
            // string comes before the id-10 and id-11 longs. A new field must be placed by the
            // constructor's parameter order, not by its id.
            return new ConnectionEvent(versionCode, timeMillis, eventType, stringField4, stringField5, stringField6,
                    stringField7, stringField8, stringField13, longField10, longField11);
        }
        // Reached only when the loop exits with the position beyond end, since equality returns
        // above; the message includes end so the overrun can be located.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public ConnectionEvent[] createArray(int size) {
        return new ConnectionEvent[size];
    }

    /**
     * The raw Creator signature returns Object, so callers that need the type should use
     * readFromParcel directly.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
