package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.location.places.internal.PlacesParams;

/**
 * SafeParcel creator for PlacesParams. Id 5 is never written, and the reader has no case for it.
 */
public class PlacesParamsCreator implements Parcelable.Creator {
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

    /**
     * Unknown ids are skipped. Missing strings stay null and missing ints stay 0.
     */
    public PlacesParams parsePlacesParams(Parcel in) {
        int versionCode = 0;
        int intField7 = 0;
        int end = zza.aj(in);
        int intField6 = 0;
        String stringField4 = null;
        String stringField3 = null;
        String stringField2 = null;
        String stringField1 = null;
        while (in.dataPosition() < end) {
            int header = zza.ai(in);
            switch (zza.hC(header)) {
                case 1:
                    stringField1 = zza.q(in, header);
                    break;
                case 2:
                    stringField2 = zza.q(in, header);
                    break;
                case 3:
                    stringField3 = zza.q(in, header);
                    break;
                case 4:
                    stringField4 = zza.q(in, header);
                    break;
                case 6:
                    intField6 = zza.g(in, header);
                    break;
                case 7:
                    intField7 = zza.g(in, header);
                    break;
                case 1000:
                    versionCode = zza.g(in, header);
                    break;
                default:
                    zza.b(in, header);
                    break;
            }
        }
        // Reading must end exactly at the end offset from the header. Otherwise this throws
        // instead of returning.
        if (in.dataPosition() == end) {
            // The constructor order is version, then strings 1 to 4, then ints 6 and 7.
            return new PlacesParams(versionCode, stringField1, stringField2, stringField3, stringField4, intField6, intField7);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new zza.zza_2(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parsePlacesParams(parcel);
    }

    public PlacesParams[] newPlacesParamsArray(int size) {
        return new PlacesParams[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newPlacesParamsArray(size);
    }
}
