/*
 * Writes a GeofencingRequest as SafeParcel fields and reads it back as its Parcelable.Creator.
 * Field 1 holds a typed list of geofences, field 2 an int and field 1000 the version code.
 * createFromParcel collects whichever fields appear before the header's end offset and then passes
 * them to the constructor, so the field ids in both methods must stay matched.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.internal.ParcelableGeofence;

import java.util.ArrayList;

public class GeofencingRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(GeofencingRequest geofencingRequest, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The reader rebuilds each list element with ParcelableGeofence.CREATOR, so elements must
        // be written in that parcel format.
        SafeParcelWriter.writeTypedList(parcel, 1, geofencingRequest.Qg(), false);
        SafeParcelWriter.writeInt(parcel, 2, geofencingRequest.Qh());
        SafeParcelWriter.writeInt(parcel, 1000, geofencingRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public GeofencingRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        // This stays null if field 1 is absent, and the int from field 2 then defaults to 0.
        ArrayList geofences = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    geofences = SafeParcelReader.createTypedList(parcel, header, ParcelableGeofence.CREATOR);
                    break;
                case 2:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read must reach end exactly; overshooting it raises a ParseException.
        if (parcel.dataPosition() == end) {
            return new GeofencingRequest(versionCode, geofences, intValue);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public GeofencingRequest[] newGeofencingRequestArray(int i) {
        return new GeofencingRequest[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newGeofencingRequestArray(i);
    }
}
