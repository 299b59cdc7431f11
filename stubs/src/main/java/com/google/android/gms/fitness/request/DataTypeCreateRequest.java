// Stand-in for Google Play services' DataTypeCreateRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Field;
import com.solrerio.DataTypeCreateRequestCreator;

import java.util.ArrayList;

public class DataTypeCreateRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataTypeCreateRequest> CREATOR = new DataTypeCreateRequestCreator();

    private final int versionCode;
    private final String name;
    private final ArrayList<Field> fields;
    private final IBinder field3;

    public DataTypeCreateRequest(int versionCode, String name, ArrayList<Field> fields, IBinder field3) {
        this.versionCode = versionCode;
        this.name = name;
        this.fields = fields;
        this.field3 = field3;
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

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DataTypeCreateRequestCreator.writeToParcel(this, out, flags);
    }
}
