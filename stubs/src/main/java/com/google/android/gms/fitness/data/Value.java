// Stand-in for Google Play services' Value: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ValueCreator;

public class Value extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Value> CREATOR = new ValueCreator();

    private final int versionCode;
    private final int format;
    private final boolean field2;
    private final float field3;
    private final String field4;
    private final Bundle bundle;
    private final int[] field6;
    private final float[] field7;
    private final byte[] field8;

    public Value(int versionCode, int format, boolean field2, float field3, String field4, Bundle bundle, int[] field6, float[] field7, byte[] field8) {
        this.versionCode = versionCode;
        this.format = format;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.bundle = bundle;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getFormat() {
        return format;
    }

    public boolean Mx() {
        return field2;
    }

    public float Ms() {
        return field3;
    }

    public String Mz() {
        return field4;
    }

    public Bundle MA() {
        return bundle;
    }

    public int[] MB() {
        return field6;
    }

    public float[] MC() {
        return field7;
    }

    public byte[] MD() {
        return field8;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ValueCreator.write(this, out, flags);
    }
}
