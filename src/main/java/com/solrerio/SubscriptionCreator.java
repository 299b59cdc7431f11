/*
 * Converts Subscription objects to and from safe-parcel form. A DataSource at id 1 and a DataType
 * at id 2 are read with their CREATORs, a long sampling rate sits at id 3, an int accuracy mode at
 * id 4 and the version at 1000. fromParcel gathers these until the object's end position and
 * passes them to the Subscription constructor, and write emits the same ids with the same types.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;

public class SubscriptionCreator implements Parcelable.Creator {
    public Subscription fromParcel(Parcel out) {
        // Field 3 is a long, read with readLong and written with writeLong, so both sides must
        // keep that width.
        long samplingRateMicros = 0;
        int accuracyMode = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        DataSource dataSource = null;
        DataType dataType = null;
        int version = 0;
        // Each header names its own field, so the reader accepts the five fields in any order and
        // skips any id it does not list.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    dataSource = SafeParcelReader.createParcelable(out, readInt, DataSource.CREATOR);
                    break;
                case 2:
                    dataType = SafeParcelReader.createParcelable(out, readInt, DataType.CREATOR);
                    break;
                case 3:
                    samplingRateMicros = SafeParcelReader.readLong(out, readInt);
                    break;
                case 4:
                    accuracyMode = SafeParcelReader.readInt(out, readInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, readInt);
                    break;
            }
        }
        // When the position equals the end bound, the parse is complete; a larger position throws
        // ParseException.
        if (out.dataPosition() == safeParcelFieldId) {
            return new Subscription(version, dataSource, dataType, samplingRateMicros, accuracyMode);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public Subscription[] createArray(int size) {
        return new Subscription[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void write(Subscription dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dest.LV(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, dest.LU(), flags, false);
        // Ids 3 and 4 are written as long and int to mirror the readLong and readInt cases in
        // fromParcel.
        SafeParcelWriter.writeLong(parcel, 3, dest.Mw());
        SafeParcelWriter.writeInt(parcel, 4, dest.Mv());
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
