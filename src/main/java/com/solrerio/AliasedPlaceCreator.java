/*
 * Converts AliasedPlace objects to and from a tagged-field parcel format and serves as their
 * Parcelable.Creator. writeAliasedPlace puts one value under id 1, another under id 2 and the
 * version code under id 1000, all inside one object header. parseAliasedPlace reads those ids back
 * in whatever order they arrive. The ids used on both sides must therefore stay in step.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.personalized.AliasedPlace;

import java.util.ArrayList;

public class AliasedPlaceCreator implements Parcelable.Creator {
    /**
     * Opens an object header and writes each value under its numeric id. It then closes the header
     * using the start position that beginObjectHeader returned, so the two header calls must
     * always be paired around the field writes.
     */
    public static void writeAliasedPlace(AliasedPlace aliasedPlace, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, aliasedPlace.getPlaceId(), false);
        SafeParcelWriter.writeStringList(out, 2, aliasedPlace.Rx(), false);
        SafeParcelWriter.writeInt(out, 1000, aliasedPlace.aZL);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public AliasedPlace parseAliasedPlace(Parcel in) {
        // end is the position where this object's data stops. Every read in the loop must stay
        // within it.
        int end = SafeParcelReader.validateObjectHeader(in);
        ArrayList<String> aliases = null;
        int versionCode = 0;
        String placeId = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            // Dispatch is by field id, not by position, so the writer's order of fields does not
            // matter. A repeated id simply overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    placeId = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    aliases = SafeParcelReader.createStringList(in, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                // An id with no case here is skipped by its header, so parsing continues with the
                // next field.
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end, and only landing exactly on end
        // counts as success. Any field that never appeared keeps its starting null or 0, so a
        // parcel with only id 1 gives a place with that id, a null list and version 0.
        if (in.dataPosition() == end) {
            return new AliasedPlace(versionCode, placeId, aliases);
        }
        // Reaching here means a field read moved the position past end, so the object is rejected
        // rather than returned half built.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseAliasedPlace(parcel);
    }

    /**
     * Elements of the returned array start as null.
     */
    public AliasedPlace[] newAliasedPlaceArray(int size) {
        return new AliasedPlace[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newAliasedPlaceArray(size);
    }
}
