/*
 * Serializes RawBucket objects in the SafeParcel layout and reads and writes their public fields
 * directly rather than through getters. Fields 1 and 2 are longs, 3 is a nested Session, 4 and 6
 * are ints, 5 is a typed list of RawDataSet, 7 is a boolean, and the version is field 1000.
 * createRawBucket collects them by id and hands the nested values to Session.CREATOR and
 * RawDataSet.CREATOR.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

public class RawBucketCreator implements Parcelable.Creator {
    public static void writeToParcel(RawBucket rawBucket, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Each field id maps to one instance field read here. createRawBucket passes them to the
        // constructor in id order after versionCode.
        SafeParcelWriter.writeLong(parcel, 1, rawBucket.bia);
        SafeParcelWriter.writeLong(parcel, 2, rawBucket.bib);
        // flags goes only to the nested Session, the single parcelable written by this method
        // apart from the list elements.
        SafeParcelWriter.writeParcelable(parcel, 3, rawBucket.bic, flags, false);
        SafeParcelWriter.writeInt(parcel, 4, rawBucket.bkz);
        SafeParcelWriter.writeTypedList(parcel, 5, rawBucket.bie, false);
        SafeParcelWriter.writeInt(parcel, 6, rawBucket.bif);
        SafeParcelWriter.writeBoolean(parcel, 7, rawBucket.big);
        SafeParcelWriter.writeInt(parcel, 1000, rawBucket.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public RawBucket createRawBucket(Parcel parcel) {
        long field2 = 0;
        // Null if field 5 is absent, so a bucket with no data sets written reaches the constructor
        // with a null list, not an empty one.
        ArrayList dataSets = null;
        boolean field7 = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field6 = 0;
        int field4 = 0;
        // Filled by Session.CREATOR from the bytes of field 3; null here means the field was
        // absent.
        Session session = null;
        long field1 = 0;
        int versionCode = 0;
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
                    session = SafeParcelReader.createParcelable(parcel, header, Session.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    dataSets = SafeParcelReader.createTypedList(parcel, header, RawDataSet.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Example: if a field's header claimed more bytes than remained, reading it moves the
        // position past end. This check then fails and ParseException is thrown.
        if (parcel.dataPosition() == end) {
            return new RawBucket(versionCode, field1, field2, session, field4, dataSets, field6, field7);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRawBucket(parcel);
    }

    public RawBucket[] newRawBucketArray(int size) {
        return new RawBucket[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newRawBucketArray(size);
    }
}
