/*
 * Converts SessionStopResult to and from a Parcel in SafeParcel form. Ix() goes in field 2 and is
 * read as a Status, MH() goes in field 3 and is read as a list of Session, and the version code
 * goes in field 1000. Field 1 is neither written nor read, so any field 1 found is skipped.
 * createFromParcel and newArray delegate to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionStopResult;

import java.util.ArrayList;

public class SessionStopResultCreator implements Parcelable.Creator {
    public static void writeSessionStopResult(SessionStopResult sessionStopResult, Parcel parcel, int i) {
        // The position from beginObjectHeader is handed to finishObjectHeader once all fields are
        // written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, sessionStopResult.Ix(), i, false);
        SafeParcelWriter.writeTypedList(parcel, 3, sessionStopResult.MH(), false);
        SafeParcelWriter.writeInt(parcel, 1000, sessionStopResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public SessionStopResult createSessionStopResult(Parcel parcel) {
        // Missing fields leave version 0, a null status and a null session list.
        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        ArrayList sessions = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 3:
                    sessions = SafeParcelReader.createTypedList(parcel, header, Session.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping beyond end signals an overread and fails with ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new SessionStopResult(i, status, sessions);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSessionStopResult(parcel);
    }

    public SessionStopResult[] newSessionStopResultArray(int i) {
        return new SessionStopResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newSessionStopResultArray(i);
    }
}
