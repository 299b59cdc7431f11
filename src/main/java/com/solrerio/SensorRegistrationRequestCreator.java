/*
 * Converts SensorRegistrationRequest objects to and from the SafeParcel layout of an Android
 * Parcel. writeToParcel emits thirteen numbered fields and the version code at 1000, mixing
 * parcelables, two IBinders, ints, longs and a typed list. It takes two of the ints straight from
 * the fields blx and bly instead of from methods. fromParcel collects each id into its own local
 * and passes all fourteen values to the constructor in id order after versionCode, and the Creator
 * overrides forward to these typed methods.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.SensorRegistrationRequest;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public class SensorRegistrationRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(SensorRegistrationRequest sensorRegistrationRequest, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, sensorRegistrationRequest.LV(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, sensorRegistrationRequest.LU(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, sensorRegistrationRequest.Na(), false);
        SafeParcelWriter.writeInt(parcel, 4, sensorRegistrationRequest.blx);
        SafeParcelWriter.writeInt(parcel, 5, sensorRegistrationRequest.bly);
        SafeParcelWriter.writeLong(parcel, 6, sensorRegistrationRequest.Mw());
        SafeParcelWriter.writeLong(parcel, 7, sensorRegistrationRequest.MX());
        // The version code is written between ids 7 and 8; because the reader matches by id, this
        // position has no effect on decoding.
        SafeParcelWriter.writeInt(parcel, 1000, sensorRegistrationRequest.getVersionCode());
        SafeParcelWriter.writeParcelable(parcel, 8, sensorRegistrationRequest.MU(), flags, false);
        SafeParcelWriter.writeLong(parcel, 9, sensorRegistrationRequest.MW());
        SafeParcelWriter.writeInt(parcel, 10, sensorRegistrationRequest.Mv());
        SafeParcelWriter.writeTypedList(parcel, 11, sensorRegistrationRequest.MY(), false);
        SafeParcelWriter.writeLong(parcel, 12, sensorRegistrationRequest.MZ());
        SafeParcelWriter.writeIBinder(parcel, 13, sensorRegistrationRequest.dv(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public SensorRegistrationRequest fromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local holds the value used when its id is absent: 0 for ints and longs, null for
        // objects. A parcel with only id 1000 therefore yields a request whose other thirteen
        // arguments are all zero or null.
        int versionCode = 0;
        DataSource dataSource = null;
        DataType dataType = null;
        IBinder iBinder = null;
        int field4 = 0;
        int field5 = 0;
        long field6 = 0;
        long field7 = 0;
        PendingIntent pendingIntent = null;
        long field9 = 0;
        int field10 = 0;
        ArrayList list = null;
        long field12 = 0;
        IBinder callbackBinder = null;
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
                    // Ids 3 and 13 are both IBinders read the same way, so only the id decides
                    // which constructor slot each one lands in.
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // Ids 6, 7, 9 and 12 are longs, while 4, 5 and 10 are ints; each reader here
                    // must use the same width as the matching write above.
                    field6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 9:
                    field9 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 11:
                    // Each element of field 11 is rebuilt with LocationRequest.CREATOR; a missing
                    // field leaves list null.
                    list = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    break;
                case 12:
                    field12 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 13:
                    callbackBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unrecognised ids, such as 14, are skipped by their declared size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end of the object.
        if (parcel.dataPosition() == end) {
            // Argument order is versionCode, then ids 1 through 13; any change to the
            // constructor's parameter order requires this call to change with it.
            return new SensorRegistrationRequest(versionCode, dataSource, dataType, iBinder, field4, field5, field6, field7, pendingIntent, field9, field10, list, field12, callbackBinder);
        }
        // Reached only when the position passed end, never merely because no case matched.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public SensorRegistrationRequest[] newTypedArray(int size) {
        return new SensorRegistrationRequest[size];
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
