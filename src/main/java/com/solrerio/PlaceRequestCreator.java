/*
 * Writes and reads a PlaceRequest in SafeParcel form as its Parcelable.Creator. Field 2 holds a
 * PlaceFilter, fields 3 to 5 hold an interval, a priority and an expiration time, and field 1000
 * holds the version code. No field 1 is written, and the reader has no case for one.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.PlaceRequest;

public class PlaceRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(PlaceRequest placeRequest, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null filter writes no field, and the reader then keeps placeFilter null.
        SafeParcelWriter.writeParcelable(parcel, 2, placeRequest.QN(), i, false);
        SafeParcelWriter.writeLong(parcel, 3, placeRequest.getInterval());
        SafeParcelWriter.writeInt(parcel, 4, placeRequest.getPriority());
        SafeParcelWriter.writeLong(parcel, 5, placeRequest.getExpirationTime());
        SafeParcelWriter.writeInt(parcel, 1000, placeRequest.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PlaceRequest createFromParcel(Parcel parcel) {
        PlaceFilter placeFilter = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Absent fields fall back to these defaults instead of zero: the interval from
        // PlaceRequest.bvk, priority 102 and expiration Long.MAX_VALUE. A parcel holding only
        // field 2 therefore still yields those three values.
        long interval = PlaceRequest.bvk;
        int priority = 102;
        long expirationTime = Long.MAX_VALUE;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    placeFilter = SafeParcelReader.createParcelable(parcel, header, PlaceFilter.CREATOR);
                    break;
                case 3:
                    interval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    expirationTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // A field 1, or any other unknown id, is skipped by its size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at end; a longer field leaves the position past end, and a
        // ParseException follows.
        if (parcel.dataPosition() == end) {
            return new PlaceRequest(versionCode, placeFilter, interval, priority, expirationTime);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public PlaceRequest[] newPlaceRequestArray(int i) {
        return new PlaceRequest[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newPlaceRequestArray(i);
    }
}
