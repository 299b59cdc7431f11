// Stand-in for Google Play services' MapValue: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.MapValueCreator;

public class MapValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MapValue> CREATOR = new MapValueCreator();

    private final int versionCode;
    private final int format;
    private final float value;

    public MapValue(int versionCode, int format, float value) {
        this.versionCode = versionCode;
        this.format = format;
        this.value = value;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getFormat() {
        return format;
    }

    public float Ms() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        MapValueCreator.writeToParcel(this, out, flags);
    }
}
