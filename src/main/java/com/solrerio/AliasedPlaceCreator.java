package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.location.places.personalized.AliasedPlace;

import java.util.ArrayList;

/**
 * SafeParcel creator for AliasedPlace: the place id at id 1, the alias list at id 2, and the
 * version at id 1000.
 */
public class AliasedPlaceCreator implements Parcelable.Creator {
    public static void writeAliasedPlace(AliasedPlace aliasedPlace, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, aliasedPlace.getPlaceId(), false);
        SafeParcelWriter.writeStringList(out, 2, aliasedPlace.Rx(), false);
        SafeParcelWriter.writeInt(out, 1000, aliasedPlace.aZL);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    /**
     * A missing place id or alias list stays null, and a missing version stays 0.
     */
    public AliasedPlace parseAliasedPlace(Parcel in) {
        int end = zza.aj(in);
        ArrayList<String> aliases = null;
        int versionCode = 0;
        String placeId = null;
        while (in.dataPosition() < end) {
            int header = zza.ai(in);
            switch (zza.hC(header)) {
                case 1:
                    placeId = zza.q(in, header);
                    break;
                case 2:
                    aliases = zza.D(in, header);
                    break;
                case 1000:
                    versionCode = zza.g(in, header);
                    break;
                default:
                    zza.b(in, header);
                    break;
            }
        }
        // The position must land exactly on end. Anything else throws the overread exception.
        if (in.dataPosition() == end) {
            // The constructor order is version, place id, then aliases.
            return new AliasedPlace(versionCode, placeId, aliases);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new zza.zza_2(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseAliasedPlace(parcel);
    }

    public AliasedPlace[] newAliasedPlaceArray(int size) {
        return new AliasedPlace[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newAliasedPlaceArray(size);
    }
}
