// Stand-in for Google Play services' DataType: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.DataTypeCreator;

import java.util.ArrayList;

public class DataType extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataType> CREATOR = new DataTypeCreator();

    private final int versionCode;
    private final String name;
    private final ArrayList<Field> fields;

    public DataType(int versionCode, String name, ArrayList<Field> fields) {
        this.versionCode = versionCode;
        this.name = name;
        this.fields = fields;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Field> Ml() {
        return fields;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataTypeCreator.writeToParcel(this, out, flags);
    }
}
