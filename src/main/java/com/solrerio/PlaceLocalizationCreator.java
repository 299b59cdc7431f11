/*
 * Converts PlaceLocalization objects to and from a tagged-field parcel format. The name and
 * address go under ids 1 and 2, two more strings under ids 3 and 4, a string list under id 5, and
 * the version code under id 1000. The writer reads the object's public fields directly. The reader
 * fills locals by id and passes them to the constructor in id order after the version code.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlaceLocalization;

import java.util.ArrayList;

public class PlaceLocalizationCreator implements Parcelable.Creator {
    public static void writeLocalization(PlaceLocalization placeLocalization, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Each field's id must match its case in parseLocalization. Swapping ids here would
        // exchange, for example, name and address on the way back.
        SafeParcelWriter.writeString(out, 1, placeLocalization.name, false);
        SafeParcelWriter.writeString(out, 2, placeLocalization.address, false);
        SafeParcelWriter.writeString(out, 3, placeLocalization.bwb, false);
        SafeParcelWriter.writeString(out, 4, placeLocalization.bwc, false);
        SafeParcelWriter.writeStringList(out, 5, placeLocalization.bwe, false);
        SafeParcelWriter.writeInt(out, 1000, placeLocalization.versionCode);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public PlaceLocalization parseLocalization(Parcel in) {
        // Declaration order differs from id order; only the switch below decides which local each
        // id fills.
        String stringField4 = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        ArrayList<String> stringListField5 = null;
        String stringField3 = null;
        String address = null;
        String name = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    address = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(in, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(in, header);
                    break;
                case 5:
                    // If id 5 never arrives, the list stays null and the constructor receives
                    // null, not an empty list.
                    stringListField5 = SafeParcelReader.createStringList(in, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // The arguments run through ids 1 to 5 after versionCode, so a parcel holding only id 2
        // gives a localization with a null name and only the address set.
        if (in.dataPosition() == end) {
            return new PlaceLocalization(versionCode, name, address, stringField3, stringField4, stringListField5);
        }
        // A position beyond end after the loop means a field read went past this object's declared
        // size.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseLocalization(parcel);
    }

    /**
     * Elements start as null.
     */
    public PlaceLocalization[] newLocalizationArray(int size) {
        return new PlaceLocalization[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newLocalizationArray(size);
    }
}
