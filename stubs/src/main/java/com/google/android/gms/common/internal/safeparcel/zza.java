// Stand-in for Google Play services' SafeParcel reader under its shrunk name zza: each member hands
// on to SafeParcelReader.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class zza {
    /** The parse error (a nested class may not share its outer class's name). */
    public static class zza_2 extends SafeParcelReader.ParseException {
        public zza_2(String message, Parcel parcel) {
            super(message, parcel);
        }
    }

    public static int ai(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    public static int hC(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    public static int aj(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static void b(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static int g(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static boolean c(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static byte e(Parcel parcel, int header) {
        return SafeParcelReader.readByte(parcel, header);
    }

    public static short f(Parcel parcel, int header) {
        return SafeParcelReader.readShort(parcel, header);
    }

    public static Integer h(Parcel parcel, int header) {
        return SafeParcelReader.readIntegerObject(parcel, header);
    }

    public static long i(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static float l(Parcel parcel, int header) {
        return SafeParcelReader.readFloat(parcel, header);
    }

    public static double n(Parcel parcel, int header) {
        return SafeParcelReader.readDouble(parcel, header);
    }

    public static String q(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static IBinder r(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static Bundle s(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static byte[] t(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static int[] v(Parcel parcel, int header) {
        return SafeParcelReader.createIntArray(parcel, header);
    }

    public static ArrayList<Integer> C(Parcel parcel, int header) {
        return SafeParcelReader.createIntegerList(parcel, header);
    }

    public static ArrayList<String> D(Parcel parcel, int header) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static Parcel E(Parcel parcel, int header) {
        return SafeParcelReader.createParcel(parcel, header);
    }

    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static void a(Parcel parcel, int header, List list, ClassLoader loader) {
        SafeParcelReader.readList(parcel, header, list, loader);
    }

    public static <T> T[] b(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }
}
