// Stand-in for Google Play services' FastJsonResponse: a server response whose fields are
// described by Field entries.
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.server.converter.ConverterWrapper;
import com.solrerio.FastJsonResponseFieldCreator;

/**
 * Declares no abstract members, unlike the library's FastJsonResponse, whose subclasses must
 * supply their field mappings through the abstract getFieldMappings; here the class only holds the
 * nested Field type.
 */
public abstract class FastJsonResponse {
    /** One field: its JSON type in and out, whether each is an array, its name and its number. */
    public static class Field<I, O> extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Field> CREATOR = new FastJsonResponseFieldCreator();

        private final int versionCode;
        private final int typeIn;
        private final boolean typeInArray;
        private final int typeOut;
        private final boolean typeOutArray;
        private final String outputFieldName;
        private final int safeParcelFieldId;
        private final String concreteTypeName;
        private final ConverterWrapper converter;

        public Field(int versionCode, int typeIn, boolean typeInArray, int typeOut, boolean typeOutArray, String outputFieldName, int safeParcelFieldId, String concreteTypeName, ConverterWrapper converter) {
            this.versionCode = versionCode;
            this.typeIn = typeIn;
            this.typeInArray = typeInArray;
            this.typeOut = typeOut;
            this.typeOutArray = typeOutArray;
            this.outputFieldName = outputFieldName;
            this.safeParcelFieldId = safeParcelFieldId;
            this.concreteTypeName = concreteTypeName;
            this.converter = converter;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public int Ku() {
            return typeIn;
        }

        public boolean Kz() {
            return typeInArray;
        }

        public int Kv() {
            return typeOut;
        }

        public boolean KA() {
            return typeOutArray;
        }

        public String KB() {
            return outputFieldName;
        }

        public int KC() {
            return safeParcelFieldId;
        }

        public String KE() {
            return concreteTypeName;
        }

        public ConverterWrapper KG() {
            return converter;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            FastJsonResponseFieldCreator.writeToParcel(this, out, flags);
        }
    }
}
