/*
 * Packs a UserDataType into SafeParcel fields (a string in field 1, an int in field 2 and the
 * version code in 1000) and rebuilds it as its Parcelable.Creator, matching values by field id
 * rather than by position.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.UserDataType;

public class UserDataTypeCreator implements Parcelable.Creator {
    public static void writeToParcel(UserDataType userDataType, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A null bvz writes nothing because of false, and reading then leaves stringValue null;
        // both ints default to 0 if absent.
        SafeParcelWriter.writeString(parcel, 1, userDataType.bvz, false);
        SafeParcelWriter.writeInt(parcel, 2, userDataType.bvA);
        SafeParcelWriter.writeInt(parcel, 1000, userDataType.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public UserDataType createFromParcel(Parcel parcel) {
        String stringValue = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so parsing tolerates extra fields.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read must hit end exactly; overshooting means a field claimed more bytes than the
        // object holds, and a ParseException is raised.
        if (parcel.dataPosition() == end) {
            return new UserDataType(versionCode, stringValue, intValue);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public UserDataType[] newUserDataTypeArray(int i) {
        return new UserDataType[i];
    }

    /**
     * Delegates to newUserDataTypeArray so the array has the concrete element type.
     */
    @Override
    public Object[] newArray(int i) {
        return newUserDataTypeArray(i);
    }
}
