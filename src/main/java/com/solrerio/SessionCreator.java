/*
 * Serializes Session objects in the SafeParcel layout: two longs (ids 1 and 2), three strings (3
 * to 5), an int (7), a nested Application (8), a nullable Long (9) and the version (1000). Id 6 is
 * neither written nor given a case, so a parcel carrying it has it skipped like any unknown id.
 * createSession reads fields by id up to the header's end and builds a Session only when reading
 * stops exactly there.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Application;
import com.google.android.gms.fitness.data.Session;

public class SessionCreator implements Parcelable.Creator {
    public static void writeToParcel(Session session, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, session.LR());
        SafeParcelWriter.writeLong(parcel, 2, session.LS());
        SafeParcelWriter.writeString(parcel, 3, session.getName(), false);
        SafeParcelWriter.writeString(parcel, 4, session.getIdentifier(), false);
        SafeParcelWriter.writeString(parcel, 5, session.getDescription(), false);
        SafeParcelWriter.writeInt(parcel, 7, session.LN());
        // The version is written before fields 8 and 9. This does not matter to the reader, which
        // dispatches on ids rather than positions.
        SafeParcelWriter.writeInt(parcel, 1000, session.getVersionCode());
        SafeParcelWriter.writeParcelable(parcel, 8, session.Mf(), flags, false);
        // The boxed Long lets this value be null. On the reading side field9 starts as null and
        // stays null when field 9 is absent.
        SafeParcelWriter.writeLongObject(parcel, 9, session.Mt(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public Session createSession(Parcel parcel) {
        long field2 = 0;
        int field7 = 0;
        Long field9 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Application application = null;
        String description = null;
        String identifier = null;
        String name = null;
        long field1 = 0;
        int versionCode = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    identifier = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // Delegates to Application.CREATOR, which reads within the size recorded in
                    // field 8's header.
                    application = SafeParcelReader.createParcelable(parcel, header, Application.CREATOR);
                    break;
                case 9:
                    field9 = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Argument order is versionCode, then fields 1 to 5, 7, 8 and 9. Example: a parcel
            // holding only field 3 builds a Session with that name, zeros for the numbers and null
            // elsewhere.
            return new Session(versionCode, field1, field2, name, identifier, description, field7, application, field9);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSession(parcel);
    }

    /**
     * Returns a Session[] rather than an Object[], so arrays made through this creator have the
     * concrete element type.
     */
    public Session[] newSessionArray(int size) {
        return new Session[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newSessionArray(size);
    }
}
