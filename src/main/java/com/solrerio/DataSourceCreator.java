/*
 * Serializes and deserializes DataSource objects in the SafeParcel field layout. writeToParcel
 * writes six numbered fields and a version field 1000 inside one object header. createDataSource
 * walks the fields up to the header's end, assigns each by id and rejects an overread. Nested
 * DataType, Device and Application values are handed to those types' CREATOR objects, so their
 * layouts are not handled here.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Application;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;

public class DataSourceCreator implements Parcelable.Creator {
    /**
     * The reader expects a DataType in field 1, strings in fields 2 and 6, and plain ints in
     * fields 3 and 1000. The ids, not the write order, tie each value to its constructor argument
     * in createDataSource.
     */
    public static void writeToParcel(DataSource dataSource, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dataSource.LU(), flags, false);
        SafeParcelWriter.writeString(parcel, 2, dataSource.getName(), false);
        SafeParcelWriter.writeInt(parcel, 3, dataSource.getType());
        SafeParcelWriter.writeParcelable(parcel, 4, dataSource.Mg(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, dataSource.Mf(), flags, false);
        SafeParcelWriter.writeString(parcel, 6, dataSource.Mh(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataSource.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DataSource createDataSource(Parcel parcel) {
        int type = 0;
        String field6 = null;
        // validateObjectHeader returns the position just past this object. That position bounds
        // the loop below and is checked again after it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Application application = null;
        Device device = null;
        String name = null;
        DataType dataType = null;
        int versionCode = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // getFieldId keeps only the id from the header. The full header is still passed to
            // each read call so that it can use the encoded size.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataType = SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    device = SafeParcelReader.createParcelable(parcel, header, Device.CREATOR);
                    break;
                case 5:
                    application = SafeParcelReader.createParcelable(parcel, header, Application.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Any field never seen keeps its default, so an empty object gives a DataSource with
        // versionCode 0, type 0 and every reference null.
        if (parcel.dataPosition() == end) {
            // The constructor order (version, dataType, name, type, device, application, field6)
            // differs from the field-id order. Adding a field means updating both the switch and
            // this call.
            return new DataSource(versionCode, dataType, name, type, device, application, field6);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDataSource(parcel);
    }

    /**
     * Returns a DataSource[] rather than an Object[], so arrays created through this creator have
     * the concrete element type.
     */
    public DataSource[] newDataSourceArray(int size) {
        return new DataSource[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newDataSourceArray(size);
    }
}
