// Stand-in for Google Play services' StringToIntConverter: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.StringToIntConverterCreator;
import com.solrerio.StringToIntConverterEntryCreator;

import java.util.ArrayList;

public class StringToIntConverter extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new StringToIntConverterCreator();

    private final int versionCode;
    private final ArrayList<Entry> entries;

    public StringToIntConverter(int versionCode, ArrayList<Entry> entries) {
        this.versionCode = versionCode;
        this.entries = entries;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<Entry> Kt() {
        return entries;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StringToIntConverterCreator.writeToParcel(this, out, flags);
    }

    public static class Entry extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Entry> CREATOR = new StringToIntConverterEntryCreator();

        public final int versionCode;
        public final String bfp;
        public final int bfq;

        public Entry(int versionCode, String bfp, int bfq) {
            this.versionCode = versionCode;
            this.bfp = bfp;
            this.bfq = bfq;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            StringToIntConverterEntryCreator.writeToParcel(this, out, flags);
        }
    }
}
