/*
 * Reads and writes a SessionDataSet in the safe-parcel layout, where each value is tagged with a
 * numeric field id: 1 for the Session, 2 for the DataSet and 1000 for the version. fromParcel
 * walks the tagged fields up to the object's end position. write emits the same ids between a
 * begun and a finished object header, so the two sides must keep their ids in step.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.SessionDataSet;

public class SessionDataSetCreator implements Parcelable.Creator {
    public SessionDataSet fromParcel(Parcel out) {
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        Session session = null;
        DataSet dataSet = null;
        // Loops until the read position reaches the end bound taken from the header. Fields may
        // arrive in any order, and an id not listed here is skipped, so any field that is absent
        // stays null or 0.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    session = SafeParcelReader.createParcelable(out, readInt, Session.CREATOR);
                    break;
                case 2:
                    dataSet = SafeParcelReader.createParcelable(out, readInt, DataSet.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, readInt);
                    break;
            }
        }
        // A position past the bound means a field read more bytes than the object declared, and
        // that raises ParseException instead of returning an object.
        if (out.dataPosition() == safeParcelFieldId) {
            return new SessionDataSet(version, session, dataSet);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public SessionDataSet[] createArray(int size) {
        return new SessionDataSet[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void write(SessionDataSet dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dest.LM(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, dest.Mu(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
