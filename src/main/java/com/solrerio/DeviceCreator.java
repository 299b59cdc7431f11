/*
 * Serializes Device objects as SafeParcel fields: four strings (ids 1 to 4), two ints (ids 5 and
 * 6) and the version int 1000, all inside one object header. createDevice reads fields by id up to
 * the header's end and keeps defaults for absent ones. It builds the Device only if reading ended
 * exactly at that end. The creator methods expose this parser through Parcelable.Creator.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Device;

public class DeviceCreator implements Parcelable.Creator {
    /**
     * Every value here is a string or an int, so these writes do not use flags. The id passed with
     * each value must match its case label in createDevice.
     */
    public static void writeToParcel(Device device, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, device.getManufacturer(), false);
        SafeParcelWriter.writeString(parcel, 2, device.getModel(), false);
        SafeParcelWriter.writeString(parcel, 3, device.getVersion(), false);
        SafeParcelWriter.writeString(parcel, 4, device.Mp(), false);
        SafeParcelWriter.writeInt(parcel, 5, device.getType());
        SafeParcelWriter.writeInt(parcel, 6, device.Mn());
        SafeParcelWriter.writeInt(parcel, 1000, device.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Works in one pass: values are held in locals, assigned as their ids appear in any order, and
     * handed to the constructor at the end.
     */
    public Device createDevice(Parcel parcel) {
        int field6 = 0;
        String field4 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String version = null;
        String model = null;
        String manufacturer = null;
        int versionCode = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    manufacturer = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    model = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // A repeated id overwrites the earlier value, so the last occurrence wins.
                    field6 = SafeParcelReader.readInt(parcel, header);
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
            // Example: a parcel holding only fields 1 and 5 builds a Device with that manufacturer
            // and type. Model, version and field4 are null, and field6 and versionCode are 0.
            return new Device(versionCode, manufacturer, model, version, field4, type, field6);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDevice(parcel);
    }

    /**
     * Returns a Device[] rather than an Object[], so arrays made through this creator carry the
     * concrete element type.
     */
    public Device[] newDeviceArray(int size) {
        return new Device[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newDeviceArray(size);
    }
}
