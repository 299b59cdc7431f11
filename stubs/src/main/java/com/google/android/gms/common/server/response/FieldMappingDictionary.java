// Stand-in for Google Play services' FieldMappingDictionary: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.FieldMapPairCreator;
import com.solrerio.FieldMappingDictionaryCreator;
import com.solrerio.FieldMappingDictionaryEntryCreator;

import java.util.ArrayList;

public class FieldMappingDictionary extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FieldMappingDictionary> CREATOR = new FieldMappingDictionaryCreator();

    private final int versionCode;
    private final ArrayList<Entry> entries;
    private final String name;

    public FieldMappingDictionary(int versionCode, ArrayList<Entry> entries, String name) {
        this.versionCode = versionCode;
        this.entries = entries;
        this.name = name;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<Entry> KJ() {
        return entries;
    }

    public String KK() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        FieldMappingDictionaryCreator.writeToParcel(this, out, flags);
    }

    public static class Entry extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Entry> CREATOR = new FieldMappingDictionaryEntryCreator();

        public final int versionCode;
        public final String className;
        public final ArrayList<FieldMapPair> bfE;

        public Entry(int versionCode, String className, ArrayList<FieldMapPair> bfE) {
            this.versionCode = versionCode;
            this.className = className;
            this.bfE = bfE;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            FieldMappingDictionaryEntryCreator.writeToParcel(this, out, flags);
        }
    }

    public static class FieldMapPair extends AbstractSafeParcelable {
        public static final Parcelable.Creator<FieldMapPair> CREATOR = new FieldMapPairCreator();

        public final int versionCode;
        public final String bfF;
        public final FastJsonResponse.Field bfG;

        public FieldMapPair(int versionCode, String bfF, FastJsonResponse.Field bfG) {
            this.versionCode = versionCode;
            this.bfF = bfF;
            this.bfG = bfG;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            FieldMapPairCreator.writeToParcel(this, out, flags);
        }
    }
}
