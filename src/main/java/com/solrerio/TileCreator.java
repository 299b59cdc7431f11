/*
 * Serialises a Tile as version, width, height and a raw byte array under ids 1 to 4, and decodes
 * them back in readFromParcel. The byte array is written and read as a single field carrying its
 * own length, while width and height travel as separate ints.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.Tile;

public class TileCreator
        implements Parcelable.Creator {
    public static void writeToParcel(Tile tile, Parcel parcel, int flags) {
        // start is closed by finishObjectHeader after the byte array, bracketing all four field
        // writes.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, tile.getVersionCode());
        SafeParcelWriter.writeInt(parcel, 2, tile.width);
        SafeParcelWriter.writeInt(parcel, 3, tile.height);
        SafeParcelWriter.writeByteArray(parcel, 4, tile.data, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public Tile readFromParcel(Parcel parcel) {
        // If id 4 is absent, data stays null; missing ints stay 0.
        int height = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] data = null;
        int width = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Ids other than 1 to 4 go to skipUnknownField, so extra fields do not stop decoding.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    data = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        // Ending past end means a field read ran beyond the object's declared size, which raises
        // ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // Arguments follow ids 1 to 4: version, width, height, then the bytes.
        return new Tile(versionCode, width, height, data);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public Tile[] newTileArray(int size) {
        return new Tile[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newTileArray(size);
    }
}
