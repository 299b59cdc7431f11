/*
 * Converts SessionReadResult to and from a Parcel in SafeParcel form. MH() is written as field 1
 * and read as a list of Session, and Ny() as field 2, read as a list of SessionDataSet. Ix() goes
 * in field 3 and is read as a Status, plus the version code as field 1000. createSessionReadResult
 * walks headers until the object's end, keeps the last value seen for each id, and passes version,
 * sessions, data sets and status to the constructor in that order. createFromParcel and newArray
 * delegate.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.SessionDataSet;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.util.ArrayList;

public class SessionReadResultCreator implements Parcelable.Creator {
    public static void writeSessionReadResult(SessionReadResult sessionReadResult, Parcel parcel, int i) {
        // Field ids here must stay in step with the reader's switch, because an id the reader
        // doesn't list is skipped on read.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, sessionReadResult.MH(), false);
        SafeParcelWriter.writeTypedList(parcel, 2, sessionReadResult.Ny(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, sessionReadResult.Ix(), i, false);
        SafeParcelWriter.writeInt(parcel, 1000, sessionReadResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public SessionReadResult createSessionReadResult(Parcel parcel) {
        // Absent fields leave version 0, null lists and a null status.
        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList dataSets = null;
        ArrayList sessions = null;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessions = SafeParcelReader.createTypedList(parcel, header, Session.CREATOR);
                    break;
                case 2:
                    dataSets = SafeParcelReader.createTypedList(parcel, header, SessionDataSet.CREATOR);
                    break;
                case 3:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position past end means a field read beyond the object's bounds, which is reported as
        // ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new SessionReadResult(i, sessions, dataSets, status);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSessionReadResult(parcel);
    }

    public SessionReadResult[] newSessionReadResultArray(int i) {
        return new SessionReadResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newSessionReadResultArray(i);
    }
}
