// Stand-in for Google Play services' SafeParcelResponse: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SafeParcelResponseCreator;

public class SafeParcelResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SafeParcelResponse> CREATOR = new SafeParcelResponseCreator();

    private final int versionCode;
    private final Parcel dataParcel;
    private final FieldMappingDictionary fieldMappingDictionary;

    public SafeParcelResponse(int versionCode, Parcel dataParcel, FieldMappingDictionary fieldMappingDictionary) {
        this.versionCode = versionCode;
        this.dataParcel = dataParcel;
        this.fieldMappingDictionary = fieldMappingDictionary;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Parcel KM() {
        return dataParcel;
    }

    public FieldMappingDictionary KN() {
        return fieldMappingDictionary;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SafeParcelResponseCreator.writeToParcel(this, out, flags);
    }
}
