/*
 * Converts SensorUnregistrationRequest objects to and from the SafeParcel layout of an Android
 * Parcel. writeToParcel frames an IBinder at field 1, a parcelable at 2, another IBinder at 3 and
 * the version code at 1000. fromParcel decodes them by id and builds the request.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.SensorUnregistrationRequest;

public class SensorUnregistrationRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(SensorUnregistrationRequest sensorUnregistrationRequest, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, sensorUnregistrationRequest.Na(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, sensorUnregistrationRequest.MU(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, sensorUnregistrationRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, sensorUnregistrationRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public SensorUnregistrationRequest fromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        IBinder iBinder = null;
        // Field 1 goes to listenerBinder and field 3 to iBinder; the constructor takes
        // listenerBinder, pendingIntent and iBinder, matching id order 1, 2, 3 after versionCode.
        IBinder listenerBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Both binders are read the same way, so swapping ids 1 and 3 in only one
                    // method would exchange them without any parse error.
                    listenerBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 2:
                    // Field 2 is decoded with PendingIntent.CREATOR; when the id is absent,
                    // pendingIntent stays null.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids other than 1, 2, 3 and 1000 are skipped by size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            return new SensorUnregistrationRequest(versionCode, listenerBinder, pendingIntent, iBinder);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public SensorUnregistrationRequest[] newTypedArray(int size) {
        return new SensorUnregistrationRequest[size];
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
