/*
 * Converts DataUpdateListenerRegistrationRequest to and from a Parcel in the SafeParcel layout,
 * where each field is written under a numeric id and read back by that id rather than by position.
 * writeToParcel and fromParcel must agree on those ids: 1 data source, 2 data type, 3 pending
 * intent, 4 binder, 1000 version code. Android calls createFromParcel and newArray through the
 * Parcelable.Creator interface, and both delegate to the typed methods.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;

public class DataUpdateListenerRegistrationRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(DataUpdateListenerRegistrationRequest dataUpdateListenerRegistrationRequest, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 1 is read back as a DataSource and field 2 as a DataType, so LV and LU must yield
        // values of those types for a round trip to succeed.
        SafeParcelWriter.writeParcelable(parcel, 1, dataUpdateListenerRegistrationRequest.LV(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, dataUpdateListenerRegistrationRequest.LU(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, dataUpdateListenerRegistrationRequest.MU(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 4, dataUpdateListenerRegistrationRequest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataUpdateListenerRegistrationRequest.getVersionCode());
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

    /**
     * Fields may arrive in any order. A field never seen keeps its starting value, which is 0 for
     * the version and null for the rest, and ids the switch does not list are skipped.
     */
    public DataUpdateListenerRegistrationRequest fromParcel(Parcel parcel) {
        IBinder iBinder = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        DataType dataType = null;
        DataSource dataSource = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSource = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    dataType = SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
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
        // The loop exits once the position reaches or passes end, and landing exactly on end is
        // the only accepted case. A read that ran past the object's declared size throws
        // ParseException instead of returning a request.
        if (parcel.dataPosition() == end) {
            return new DataUpdateListenerRegistrationRequest(versionCode, dataSource, dataType, pendingIntent, iBinder);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public DataUpdateListenerRegistrationRequest[] newTypedArray(int size) {
        return new DataUpdateListenerRegistrationRequest[size];
    }
}
