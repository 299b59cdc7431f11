// Stand-in for Google Play services' Device: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DeviceCreator;

public class Device extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Device> CREATOR = new DeviceCreator();

    private final int versionCode;
    private final String manufacturer;
    private final String model;
    private final String version;
    private final String field4;
    private final int type;
    private final int field6;

    public Device(int versionCode, String manufacturer, String model, String version, String field4, int type, int field6) {
        this.versionCode = versionCode;
        this.manufacturer = manufacturer;
        this.model = model;
        this.version = version;
        this.field4 = field4;
        this.type = type;
        this.field6 = field6;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public String Mp() {
        return field4;
    }

    public int getType() {
        return type;
    }

    public int Mn() {
        return field6;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DeviceCreator.writeToParcel(this, out, flags);
    }
}
