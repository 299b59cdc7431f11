/*
 * Reads and writes DataUpdateListenerUnregistrationRequest as a SafeParcel object with three
 * fields: the pending intent at id 1, the binder at id 2 and the version code at id 1000. The
 * typed fromParcel and newTypedArray do the work, and the untyped Creator methods pass straight
 * through to them.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.DataUpdateListenerUnregistrationRequest;

public class DataUpdateListenerUnregistrationRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(DataUpdateListenerUnregistrationRequest dataUpdateListenerUnregistrationRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // These ids are the contract with fromParcel below. Renumbering one side without the other
        // would put the value in the wrong local or drop it as unknown.
        SafeParcelWriter.writeParcelable(parcel, 1, dataUpdateListenerUnregistrationRequest.MU(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 2, dataUpdateListenerUnregistrationRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataUpdateListenerUnregistrationRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public DataUpdateListenerUnregistrationRequest fromParcel(Parcel parcel) {
        IBinder iBinder = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        // Each header carries the field id that picks the branch. An unrecognized id is passed
        // over with skipUnknownField, so a parcel with extra fields still decodes.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 2:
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
        // If no fields were read, the request is still built from the defaults: version 0, null
        // intent and null binder.
        if (parcel.dataPosition() == end) {
            return new DataUpdateListenerUnregistrationRequest(versionCode, pendingIntent, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public DataUpdateListenerUnregistrationRequest[] newTypedArray(int size) {
        return new DataUpdateListenerUnregistrationRequest[size];
    }
}
