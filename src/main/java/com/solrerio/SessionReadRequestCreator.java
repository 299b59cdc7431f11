/*
 * Converts SessionReadRequest objects to and from the SafeParcel layout of an Android Parcel.
 * writeToParcel frames two strings at fields 1 and 2, longs at 3 and 4, typed lists at 5 and 6,
 * booleans at 7 and 8, a string list at 9, an IBinder at 10 and the version code at 1000.
 * fromParcel decodes each id with the reader for that kind and passes the eleven values to the
 * constructor in id order after versionCode.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.SessionReadRequest;

import java.util.ArrayList;

public class SessionReadRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(SessionReadRequest sessionReadRequest, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, sessionReadRequest.Nd(), false);
        SafeParcelWriter.writeString(parcel, 2, sessionReadRequest.Ne(), false);
        SafeParcelWriter.writeLong(parcel, 3, sessionReadRequest.LR());
        SafeParcelWriter.writeLong(parcel, 4, sessionReadRequest.LS());
        SafeParcelWriter.writeTypedList(parcel, 5, sessionReadRequest.LL(), false);
        SafeParcelWriter.writeTypedList(parcel, 6, sessionReadRequest.MG(), false);
        // Booleans 7 and 8 are read back with readBoolean, not the typed-list reader used
        // for ids 5 and 6.
        SafeParcelWriter.writeBoolean(parcel, 7, sessionReadRequest.Ng());
        // The version code sits between ids 7 and 8 in the stream; because fromParcel dispatches
        // on id, moving this line changes nothing on decode.
        SafeParcelWriter.writeInt(parcel, 1000, sessionReadRequest.getVersionCode());
        SafeParcelWriter.writeBoolean(parcel, 8, sessionReadRequest.MO());
        // Field 9 is a plain string list and is read with createStringList, not a typed-list reader.
        SafeParcelWriter.writeStringList(parcel, 9, sessionReadRequest.Nf(), false);
        SafeParcelWriter.writeIBinder(parcel, 10, sessionReadRequest.dv(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public SessionReadRequest fromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent ids leave these defaults in place: 0 for the version and the longs, false for the
        // booleans, and null for the strings, lists and binder.
        int versionCode = 0;
        String str = null;
        String field2 = null;
        long field3 = 0;
        long field4 = 0;
        ArrayList list = null;
        ArrayList dataSources = null;
        boolean field7 = false;
        boolean field8 = false;
        ArrayList<String> stringList = null;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Ids 1 and 2 are both strings read by createString, so only the id keeps them
                    // apart; a missing id yields null.
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    // createTypedList builds a fresh list each time, so a repeated id 5 or 6
                    // replaces the earlier list.
                    list = SafeParcelReader.createTypedList(parcel, header, DataType.CREATOR);
                    break;
                case 6:
                    dataSources = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
                    break;
                case 7:
                    // readBoolean returns a boolean, unlike createTypedList, which reads a typed
                    // list.
                    field7 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    // A missing field 9 leaves stringList null, and the constructor receives it
                    // after the two booleans.
                    stringList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 10:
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
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            // For example, a parcel with only ids 1, 3 and 1000 yields field2 null, field4 0, both
            // booleans false, and both lists and the string list null.
            return new SessionReadRequest(versionCode, str, field2, field3, field4, list, dataSources, field7, field8, stringList, iBinder);
        }
        // The exception carries the parcel and names end in its message, for example end=180.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public SessionReadRequest[] newTypedArray(int size) {
        return new SessionReadRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }
}
