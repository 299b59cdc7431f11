/*
 * Converts PlaceEntity objects to and from a tagged-field parcel format and serves as their
 * Parcelable.Creator. writeEntity writes each value under a fixed numeric id: 1 to 17, 19, 20, and
 * 1000 for the version code. parsePlaceEntity switches on those same ids, gathers the values into
 * locals, and builds the entity once the object's bytes are used up. Nested values (localization,
 * LatLng, LatLngBounds, Uri) are read back through their own CREATOR objects.
 */
package com.solrerio;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.PlaceLocalization;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public class PlaceEntityCreator implements Parcelable.Creator {
    /**
     * flags is forwarded to the nested writeParcelable calls so that those objects write
     * themselves with the same flags.
     */
    public static void writeEntity(PlaceEntity placeEntity, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, placeEntity.getId(), false);
        SafeParcelWriter.writeBundle(out, 2, placeEntity.Rd(), false);
        SafeParcelWriter.writeParcelable(out, 3, placeEntity.Rf(), flags, false);
        SafeParcelWriter.writeParcelable(out, 4, placeEntity.getLatLng(), flags, false);
        SafeParcelWriter.writeFloat(out, 5, placeEntity.QW());
        SafeParcelWriter.writeParcelable(out, 6, placeEntity.QX(), flags, false);
        SafeParcelWriter.writeString(out, 7, placeEntity.Re(), false);
        // The version code sits between fields 7 and 8, but the reader dispatches on ids, not
        // positions, so write order carries no meaning.
        SafeParcelWriter.writeInt(out, 1000, placeEntity.aZL);
        SafeParcelWriter.writeParcelable(out, 8, placeEntity.QJ(), flags, false);
        SafeParcelWriter.writeBoolean(out, 9, placeEntity.Ra());
        SafeParcelWriter.writeFloat(out, 10, placeEntity.getRating());
        SafeParcelWriter.writeInt(out, 11, placeEntity.Rb());
        SafeParcelWriter.writeLong(out, 12, placeEntity.Rc());
        SafeParcelWriter.writeIntegerList(out, 13, placeEntity.QV(), false);
        // Both values are cast to String before writing; a value that is not a String makes the
        // cast throw ClassCastException.
        SafeParcelWriter.writeString(out, 14, (String) placeEntity.Ri(), false);
        SafeParcelWriter.writeString(out, 15, (String) placeEntity.Rh(), false);
        SafeParcelWriter.writeString(out, 16, placeEntity.QY(), false);
        SafeParcelWriter.writeStringList(out, 17, placeEntity.QZ(), false);
        // placeEntity is cast to Place to reach getName. The name goes under id 19, and no id 18
        // is written.
        SafeParcelWriter.writeString(out, 19, (String) ((Place) placeEntity).getName(), false);
        SafeParcelWriter.writeIntegerList(out, 20, placeEntity.QH(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public PlaceEntity parsePlaceEntity(Parcel in) {
        // Every local starts at null, 0, 0.0f or false, and that is the value the constructor
        // receives for any field absent from the parcel.
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        String id = null;
        ArrayList<Integer> intListField20 = null;
        ArrayList<Integer> intListField13 = null;
        Bundle bundle = null;
        String name = null;
        String stringField14 = null;
        String stringField15 = null;
        String stringField16 = null;
        ArrayList<String> stringListField17 = null;
        LatLng latLng = null;
        float floatField5 = 0.0f;
        LatLngBounds latLngBounds = null;
        String stringField7 = null;
        Uri uri = null;
        boolean booleanField9 = false;
        float rating = 0.0f;
        int intField11 = 0;
        long longField12 = 0;
        PlaceLocalization placeLocalization = null;
        // Ids may arrive in any order, and a repeated id overwrites the earlier value.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    id = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    bundle = SafeParcelReader.createBundle(in, header);
                    break;
                case 3:
                    placeLocalization = SafeParcelReader.createParcelable(in, header, PlaceLocalization.CREATOR);
                    break;
                case 4:
                    latLng = SafeParcelReader.createParcelable(in, header, LatLng.CREATOR);
                    break;
                case 5:
                    floatField5 = SafeParcelReader.readFloat(in, header);
                    break;
                case 6:
                    latLngBounds = SafeParcelReader.createParcelable(in, header, LatLngBounds.CREATOR);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(in, header);
                    break;
                case 8:
                    uri = SafeParcelReader.createParcelable(in, header, Uri.CREATOR);
                    break;
                case 9:
                    booleanField9 = SafeParcelReader.readBoolean(in, header);
                    break;
                case 10:
                    rating = SafeParcelReader.readFloat(in, header);
                    break;
                case 11:
                    intField11 = SafeParcelReader.readInt(in, header);
                    break;
                case 12:
                    longField12 = SafeParcelReader.readLong(in, header);
                    break;
                case 13:
                    intListField13 = SafeParcelReader.createIntegerList(in, header);
                    break;
                case 14:
                    stringField14 = SafeParcelReader.createString(in, header);
                    break;
                case 15:
                    stringField15 = SafeParcelReader.createString(in, header);
                    break;
                case 16:
                    stringField16 = SafeParcelReader.createString(in, header);
                    break;
                case 17:
                    stringListField17 = SafeParcelReader.createStringList(in, header);
                    break;
                case 19:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 20:
                    intListField20 = SafeParcelReader.createIntegerList(in, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                // This also covers id 18, which the writer never emits, so such a field is skipped
                // rather than rejected.
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // The constructor's arguments follow neither id order nor write order. After versionCode
        // they take ids 1, 20, 13, 2, 19, 14, 15, 16, 17, 4, 5, 6, 7, 8, 9, 10, 11, 12 and then 3.
        // Adding a field therefore means editing the writer, the switch and this call together.
        if (in.dataPosition() == end) {
            return new PlaceEntity(versionCode, id, intListField20, intListField13, bundle, name, stringField14, stringField15, stringField16, stringListField17, latLng, floatField5, latLngBounds, stringField7, uri, booleanField9, rating, intField11, longField12, placeLocalization);
        }
        // Reaching here means a field read moved the position beyond end. The message carries end
        // for diagnosis.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parsePlaceEntity(parcel);
    }

    public PlaceEntity[] newPlaceEntityArray(int size) {
        return new PlaceEntity[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newPlaceEntityArray(size);
    }
}
