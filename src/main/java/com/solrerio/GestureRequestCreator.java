/*
 * Serializes a GestureRequest as a SafeParcel holding a list of Integers in field 1 and the
 * version code in field 1000, and rebuilds it field by field as its Parcelable.Creator.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.GestureRequest;

import java.util.ArrayList;

public class GestureRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(GestureRequest gestureRequest, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The list is written as ints. Because of the false flag, a null list writes no field,
        // which leaves gestures null after reading.
        SafeParcelWriter.writeIntegerList(parcel, 1, gestureRequest.Qi(), false);
        SafeParcelWriter.writeInt(parcel, 1000, gestureRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public GestureRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList<Integer> gestures = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    gestures = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Other ids are skipped, so extra fields from a writer do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position past end means a field overran the object's declared size, so parsing fails.
        if (parcel.dataPosition() == end) {
            return new GestureRequest(versionCode, gestures);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public GestureRequest[] newArray(int i) {
        return new GestureRequest[i];
    }
}
