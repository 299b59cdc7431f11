/*
 * Converts PlacesParams objects to and from a tagged-field parcel format. It writes four strings
 * under ids 1 to 4, two ints under ids 6 and 7, and the version code under id 1000. Id 5 is
 * neither written nor given a case, so a field with that id is skipped on read.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlacesParams;

public class PlacesParamsCreator implements Parcelable.Creator {
    /**
     * Each value is a public field of placesParams, written in id order with the version code
     * last.
     */
    public static void writePlacesParams(PlacesParams placesParams, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, placesParams.bwg, false);
        SafeParcelWriter.writeString(out, 2, placesParams.bwh, false);
        SafeParcelWriter.writeString(out, 3, placesParams.bwi, false);
        SafeParcelWriter.writeString(out, 4, placesParams.bvt, false);
        SafeParcelWriter.writeInt(out, 6, placesParams.bwj);
        SafeParcelWriter.writeInt(out, 7, placesParams.bwk);
        SafeParcelWriter.writeInt(out, 1000, placesParams.versionCode);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public PlacesParams parsePlacesParams(Parcel in) {
        int versionCode = 0;
        int intField7 = 0;
        // The header is validated before the loop so that end bounds every read. The locals
        // declared before it only hold defaults.
        int end = SafeParcelReader.validateObjectHeader(in);
        int intField6 = 0;
        String stringField4 = null;
        String stringField3 = null;
        String stringField2 = null;
        String stringField1 = null;
        // Each pass consumes one header and its field, advancing the position. The loop ends when
        // the position reaches or passes end.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringField1 = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(in, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(in, header);
                    break;
                // Ints absent from the parcel stay 0, and absent strings stay null.
                case 6:
                    intField6 = SafeParcelReader.readInt(in, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(in, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // The constructor's order matches id order after versionCode, ending with intField6 and
        // then intField7.
        if (in.dataPosition() == end) {
            return new PlacesParams(versionCode, stringField1, stringField2, stringField3, stringField4, intField6, intField7);
        }
        // A read that ran past end lands here, and no partial PlacesParams is returned.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parsePlacesParams(parcel);
    }

    /**
     * Elements start as null.
     */
    public PlacesParams[] newPlacesParamsArray(int size) {
        return new PlacesParams[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newPlacesParamsArray(size);
    }
}
