/*
 * Converts DataSet objects to and from the SafeParcel layout of a Parcel. In that layout each
 * value is a numbered field, and the whole object sits inside a length header. writeToParcel
 * writes fields 1 to 5 and version field 1000 between beginObjectHeader and finishObjectHeader.
 * createDataSet reads the header to learn where the object ends, handles each field by its id, and
 * then builds a DataSet from the collected values. createFromParcel and newArray let the class
 * serve as a Parcelable.Creator.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.RawDataPoint;

import java.util.ArrayList;

public class DataSetCreator implements Parcelable.Creator {
    /**
     * Field ids here must match the case labels in createDataSet, because the reader finds values
     * only by id and ignores write order. flags is passed on to the nested parcelables in fields 1
     * and 2.
     */
    public static void writeToParcel(DataSet dataSet, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dataSet.LV(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, dataSet.LU(), flags, false);
        SafeParcelWriter.writeList(parcel, 3, dataSet.Md(), false);
        SafeParcelWriter.writeTypedList(parcel, 4, dataSet.Me(), false);
        SafeParcelWriter.writeBoolean(parcel, 5, dataSet.LQ());
        SafeParcelWriter.writeInt(parcel, 1000, dataSet.getVersionCode());
        // Closes the object opened at start. Every field write must come before this call so that
        // it falls inside the extent the reader checks against.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DataSet createDataSet(Parcel parcel) {
        boolean field5 = false;
        ArrayList dataSources = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Unlike field 4, this list starts empty rather than null, and field 3 is read by adding
        // into it. A parcel without field 3 therefore gives an empty list, while a missing field 4
        // gives null.
        ArrayList<RawDataPoint> rawDataPoints = new ArrayList<>();
        DataType dataType = null;
        DataSource dataSource = null;
        int versionCode = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSource = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    dataType = SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 3:
                    // Uses this class's loader to resolve the element classes of the untyped list.
                    // A repeated field 3 adds to the entries already read instead of replacing
                    // them.
                    SafeParcelReader.readList(parcel, header, rawDataPoints, getClass().getClassLoader());
                    break;
                case 4:
                    dataSources = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a parcel carrying extra
                    // fields still parses. Absent fields keep the defaults set above: null, false
                    // and 0.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping exactly at end shows that no field read ran past the object. If the position
        // has passed end, ParseException is thrown instead of returning a partly read DataSet.
        if (parcel.dataPosition() == end) {
            return new DataSet(versionCode, dataSource, dataType, rawDataPoints, dataSources, field5);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDataSet(parcel);
    }

    public DataSet[] newDataSetArray(int size) {
        return new DataSet[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newDataSetArray(size);
    }
}
