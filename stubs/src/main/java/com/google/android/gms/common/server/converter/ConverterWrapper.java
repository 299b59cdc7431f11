// Stand-in for Google Play services' ConverterWrapper: the converter of a server response field; the code reads none of its members, so it carries no state.
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ConverterWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConverterWrapper> CREATOR = new Parcelable.Creator<ConverterWrapper>() {
        @Override
        public ConverterWrapper createFromParcel(Parcel in) {
            return new ConverterWrapper();
        }

        @Override
        public ConverterWrapper[] newArray(int size) {
            return new ConverterWrapper[size];
        }
    };

    /**
     * This writes nothing, unlike the library's ConverterWrapper, which writes its converter.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
