// Stand-in for Google Play services' Field: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.FieldCreator;

public class Field extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Field> CREATOR = new FieldCreator();

    private final int versionCode;
    private final String name;
    private final int format;
    private final Boolean field3;

    public Field(int versionCode, String name, int format, Boolean field3) {
        this.versionCode = versionCode;
        this.name = name;
        this.format = format;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }

    public Boolean Mq() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        FieldCreator.writeToParcel(this, out, flags);
    }
}
