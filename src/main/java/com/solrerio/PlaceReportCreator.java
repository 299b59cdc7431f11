/*
 * Serializes a PlaceReport as SafeParcel fields (an int plus three strings for place id, tag and
 * source) and restores it as its Parcelable.Creator, matching values by field id.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlaceReport;

public class PlaceReportCreator implements Parcelable.Creator {
    public static void writeToParcel(PlaceReport placeReport, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Unlike the other creators in this package, the version code sits in field 1, not 1000,
        // and the reader treats field 1 as the version code to match.
        SafeParcelWriter.writeInt(parcel, 1, placeReport.aZL);
        // Null strings write no field because of the false flag, and the reader then keeps null
        // for them.
        SafeParcelWriter.writeString(parcel, 2, placeReport.getPlaceId(), false);
        SafeParcelWriter.writeString(parcel, 3, placeReport.getTag(), false);
        SafeParcelWriter.writeString(parcel, 4, placeReport.getSource(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PlaceReport createFromParcel(Parcel parcel) {
        String source = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String tag = null;
        String placeId = null;
        int versionCode = 0;
        // Fields may arrive in any order; each id simply overwrites its variable, so a duplicated
        // id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    placeId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    source = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reaching end exactly confirms that the fields fit the declared size; otherwise a
        // ParseException is thrown.
        if (parcel.dataPosition() == end) {
            return new PlaceReport(versionCode, placeId, tag, source);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public PlaceReport[] newPlaceReportArray(int i) {
        return new PlaceReport[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newPlaceReportArray(i);
    }
}
