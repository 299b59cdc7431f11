/*
 * Converts PlaceLikelihoodEntity objects to and from a tagged-field parcel format. It stores a
 * nested PlaceEntity under id 1, a float likelihood under id 2 and the version code under id 1000.
 * The nested place is read back through PlaceEntity.CREATOR, so its bytes must be in PlaceEntity's
 * own parcel form.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.PlaceLikelihoodEntity;

public class PlaceLikelihoodEntityCreator implements Parcelable.Creator {
    public static void writeEntity(PlaceLikelihoodEntity placeLikelihoodEntity, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // flags reaches only this nested write, since it is the one field that is itself a
        // Parcelable.
        SafeParcelWriter.writeParcelable(out, 1, placeLikelihoodEntity.bvZ, flags, false);
        SafeParcelWriter.writeFloat(out, 2, placeLikelihoodEntity.bwa);
        SafeParcelWriter.writeInt(out, 1000, placeLikelihoodEntity.aZL);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public PlaceLikelihoodEntity parseLikelihood(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        // placeEntity stays null if id 1 is absent, and likelihood stays 0.0f if id 2 is absent.
        // The entity is still built with those values.
        PlaceEntity placeEntity = null;
        float likelihood = 0.0f;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    placeEntity = SafeParcelReader.createParcelable(in, header, PlaceEntity.CREATOR);
                    break;
                case 2:
                    likelihood = SafeParcelReader.readFloat(in, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Exact arrival at end is required. A read that passes it throws instead of returning a
        // partial entity.
        if (in.dataPosition() == end) {
            return new PlaceLikelihoodEntity(versionCode, placeEntity, likelihood);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseLikelihood(parcel);
    }

    /**
     * Elements start as null.
     */
    public PlaceLikelihoodEntity[] newLikelihoodArray(int size) {
        return new PlaceLikelihoodEntity[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newLikelihoodArray(size);
    }
}
