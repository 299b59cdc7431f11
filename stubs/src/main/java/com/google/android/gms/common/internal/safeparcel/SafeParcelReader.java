// Stand-in for Google Play services' SafeParcelReader: reads a SafeParcel object, an object
// header (id 20293 and the object size) followed by fields, each a header (id in the low 16 bits,
// size in the high 16 bits, or 0xFFFF there and the size in the next int) and its data.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only some of the library's readers; Play services' SafeParcelReader also has
 * createStringArray, createBooleanArray, createLongArray, readFloatObject and readDoubleObject,
 * which this one lacks, so parsing code that calls them will not compile here.
 */
public class SafeParcelReader {
    static final int OBJECT_HEADER = 20293;

    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /** Returns the size of a variable field, or -1 (with nothing to read) when it is empty. */
    private static int begin(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        return size == 0 ? -1 : size;
    }

    private static void end(Parcel parcel, int start, int size) {
        parcel.setDataPosition(start + size);
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static byte readByte(Parcel parcel, int header) {
        return (byte) readInt(parcel, header);
    }

    public static short readShort(Parcel parcel, int header) {
        return (short) readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static double readDouble(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readDouble();
    }

    public static Integer readIntegerObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        if (size != 4) {
            throw new ParseException("Expected size 4 got " + size, parcel);
        }
        return parcel.readInt();
    }

    public static Boolean readBooleanObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        if (size != 4) {
            throw new ParseException("Expected size 4 got " + size, parcel);
        }
        return parcel.readInt() != 0;
    }

    public static Long readLongObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        if (size != 8) {
            throw new ParseException("Expected size 8 got " + size, parcel);
        }
        return parcel.readLong();
    }

    public static String createString(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        end(parcel, start, size);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        IBinder value = parcel.readStrongBinder();
        end(parcel, start, size);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        end(parcel, start, size);
        return value;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Bundle value = parcel.readBundle();
        end(parcel, start, size);
        return value;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        byte[] value = parcel.createByteArray();
        end(parcel, start, size);
        return value;
    }

    public static int[] createIntArray(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        int[] value = parcel.createIntArray();
        end(parcel, start, size);
        return value;
    }

    public static float[] createFloatArray(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        float[] value = parcel.createFloatArray();
        end(parcel, start, size);
        return value;
    }

    public static ArrayList<Integer> createIntegerList(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<Integer> value = new ArrayList<>();
        for (int n = parcel.readInt(); n > 0; n--) {
            value.add(parcel.readInt());
        }
        end(parcel, start, size);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<String> value = parcel.createStringArrayList();
        end(parcel, start, size);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        end(parcel, start, size);
        return value;
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T[] value = parcel.createTypedArray(creator);
        end(parcel, start, size);
        return value;
    }

    public static void readList(Parcel parcel, int header, List list, ClassLoader loader) {
        int size = begin(parcel, header);
        if (size < 0) {
            return;
        }
        int start = parcel.dataPosition();
        parcel.readList(list, loader);
        end(parcel, start, size);
    }

    /** Returns the field's bytes as a Parcel of their own. */
    public static Parcel createParcel(Parcel parcel, int header) {
        int size = begin(parcel, header);
        if (size < 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Parcel value = Parcel.obtain();
        value.appendFrom(parcel, start, size);
        end(parcel, start, size);
        return value;
    }
}
