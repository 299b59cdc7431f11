/*
 * Writes and reads MapValue objects as SafeParcel fields: an int format as field 1, a float as
 * field 2 and a version int as field 1000. createMapValue reads headers up to the object's end and
 * assigns values by id. It returns a MapValue only when reading ended exactly at that end and
 * throws ParseException otherwise.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.MapValue;

public class MapValueCreator implements Parcelable.Creator {
    public static void writeToParcel(MapValue mapValue, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, mapValue.getFormat());
        // The float is written as field 2 and read back with readFloat, so these two calls must
        // stay paired on that id.
        SafeParcelWriter.writeFloat(parcel, 2, mapValue.Ms());
        SafeParcelWriter.writeInt(parcel, 1000, mapValue.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public MapValue createMapValue(Parcel parcel) {
        int format = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults to 0.0f when field 2 is absent, and the result cannot be told apart from a
        // written zero.
        float value = 0.0f;
        int versionCode = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Arguments go version first, then format and value, whatever order their fields
            // appeared in.
            return new MapValue(versionCode, format, value);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createMapValue(parcel);
    }

    public MapValue[] newMapValueArray(int size) {
        return new MapValue[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newMapValueArray(size);
    }
}
