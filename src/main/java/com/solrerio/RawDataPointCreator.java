/*
 * Converts RawDataPoint objects to and from SafeParcel form and reads and writes their public
 * fields directly. Four longs (ids 1, 2, 6 and 7), two ints (4 and 5), a typed array of Value (3)
 * and a version int (1000) go inside one object header. createRawDataPoint reads them back by id
 * and rebuilds the Value array with Value.CREATOR. It returns a RawDataPoint only when reading
 * ended exactly at the object's end.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.Value;

public class RawDataPointCreator implements Parcelable.Creator {
    public static void writeToParcel(RawDataPoint rawDataPoint, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, rawDataPoint.bii);
        SafeParcelWriter.writeLong(parcel, 2, rawDataPoint.bij);
        // Written as a typed array, not a list, so the reader uses createTypedArray to get a
        // Value[] back. flags is passed on to each element's writeToParcel.
        SafeParcelWriter.writeTypedArray(parcel, 3, rawDataPoint.bik, flags, false);
        SafeParcelWriter.writeInt(parcel, 4, rawDataPoint.bkA);
        SafeParcelWriter.writeInt(parcel, 5, rawDataPoint.bkB);
        SafeParcelWriter.writeLong(parcel, 6, rawDataPoint.bim);
        SafeParcelWriter.writeLong(parcel, 7, rawDataPoint.bin);
        SafeParcelWriter.writeInt(parcel, 1000, rawDataPoint.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public RawDataPoint createRawDataPoint(Parcel parcel) {
        // Read first because every later read is bounded by the end position it returns.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        long field1 = 0;
        long field2 = 0;
        // Stays null when field 3 is absent, and that null is passed to the constructor.
        Value[] values = null;
        int field4 = 0;
        int field5 = 0;
        long field6 = 0;
        long field7 = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    values = SafeParcelReader.createTypedArray(parcel, header, Value.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readLong(parcel, header);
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
            // Constructor arguments follow id order 1 to 7 after versionCode. A new field
            // therefore needs a matching case, a local and an argument position.
            return new RawDataPoint(versionCode, field1, field2, values, field4, field5, field6, field7);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRawDataPoint(parcel);
    }

    /**
     * Returns a RawDataPoint[] so that typed list and array reads through this creator get the
     * concrete element type.
     */
    public RawDataPoint[] newRawDataPointArray(int size) {
        return new RawDataPoint[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newRawDataPointArray(size);
    }
}
