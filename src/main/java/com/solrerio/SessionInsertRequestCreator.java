/*
 * Converts SessionInsertRequest objects to and from the SafeParcel layout of an Android Parcel.
 * writeToParcel frames a parcelable at field 1, typed lists at 2 and 3, an IBinder at 4 and the
 * version code at 1000. fromParcel decodes field 1 with Session.CREATOR and fields 2 and 3 element
 * by element with DataSet.CREATOR and DataPoint.CREATOR. It then reads the binder and passes
 * everything to the constructor in id order after versionCode.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.ArrayList;

public class SessionInsertRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(SessionInsertRequest sessionInsertRequest, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, sessionInsertRequest.LM(), flags, false);
        SafeParcelWriter.writeTypedList(parcel, 2, sessionInsertRequest.LO(), false);
        SafeParcelWriter.writeTypedList(parcel, 3, sessionInsertRequest.Nc(), false);
        SafeParcelWriter.writeIBinder(parcel, 4, sessionInsertRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, sessionInsertRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public SessionInsertRequest fromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults apply to absent ids: versionCode 0, and null for the session, both lists and
        // the binder, so a missing list reaches the constructor as null, not empty.
        int versionCode = 0;
        IBinder iBinder = null;
        ArrayList list = null;
        ArrayList dataSets = null;
        Session session = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    session = SafeParcelReader.createParcelable(parcel, header, Session.CREATOR);
                    break;
                case 2:
                    // Fields 2 and 3 are both typed lists, so the CREATOR chosen for each id must
                    // match the element type the writer put at that id.
                    dataSets = SafeParcelReader.createTypedList(parcel, header, DataSet.CREATOR);
                    break;
                case 3:
                    list = SafeParcelReader.createTypedList(parcel, header, DataPoint.CREATOR);
                    break;
                case 4:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped instead of rejected.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            // Order is versionCode, then ids 1 to 4; dataSets holds field 2 and list holds field
            // 3.
            return new SessionInsertRequest(versionCode, session, dataSets, list, iBinder);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public SessionInsertRequest[] newTypedArray(int size) {
        return new SessionInsertRequest[size];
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
