/*
 * Converts bytes to hex text and moves values between signed Java types and their unsigned ranges.
 * toUnsignedInt, toUnsignedShort and shortToByte clamp negative inputs to zero, whereas
 * toUnsignedLong, shortToUnsignedInt and byteToUnsignedShort re-read the sign bit as magnitude.
 */
package com.evlaria.ble.obfuscated;

import java.util.Locale;

public class ByteUtils {
    public static String toIdentityHexString(Object obj) {
        if (obj == null) {
            return "";
        }
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static String toHexString(byte[] bytes) {
        return toHexStringWithSeparator(bytes, "");
    }

    public static String toHexStringWithSeparator(byte[] bytes, String separator) {
        // Returns null, not an empty string, for a null or empty array; %02X prints a negative
        // byte as its unsigned value, so {0x0A, (byte)0xFF} with ":" gives "0A:FF".
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        String format = "%02X" + separator;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < bytes.length - 1) {
            Locale locale = Locale.US;
            Object[] args = new Object[1];
            args[0] = Byte.valueOf(bytes[i]);
            sb.append(String.format(locale, format, args));
            i++;
        }
        // the last byte is written without a trailing separator
        if (i == bytes.length - 1) {
            Locale lastLocale = Locale.US;
            Object[] lastArgs = new Object[1];
            lastArgs[0] = Byte.valueOf(bytes[i]);
            sb.append(String.format(lastLocale, "%02X", lastArgs));
        }
        return sb.toString();
    }

    public static String toReversedHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Walks from the last byte to the first, so {0x01, 0x02} becomes "0201", reading a
        // little-endian value as big-endian hex.
        for (int index = bytes.length - 1; index >= 0; index--) {
            Locale locale = Locale.US;
            Object[] args = new Object[1];
            args[0] = Byte.valueOf(bytes[index]);
            sb.append(String.format(locale, "%02X", args));
        }
        return sb.toString();
    }

    public static int toUnsignedInt(long value) {
        if (value >= 0) {
            // Keeps the low 32 bits, so 4294967295L becomes the int -1 and 4294967301L becomes 5.
            return (int) (value & 4294967295L);
        }
        return 0;
    }

    public static long toUnsignedLong(int i) {
        return (long) (i < 0 ? ((long) i) + 4294967296L : (long) i);
    }

    public static short toUnsignedShort(int i) {
        // 70000 keeps its low 16 bits, giving 4464, and 65535 becomes the short -1.
        return (short) (i >= 0 ? i & 65535 : 0);
    }

    public static int shortToUnsignedInt(short s) {
        return s < 0 ? 65536 + s : s;
    }

    public static byte shortToByte(short s) {
        return (byte) (s >= 0 ? s & 255 : 0);
    }

    public static short byteToUnsignedShort(byte b) {
        return (short) (b < 0 ? b + 256 : b);
    }

    public static byte booleanToByte(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static boolean byteToBoolean(byte b) {
        return b != 0;
    }

    public static byte[] intToLittleEndianBytes(int i) {
        // Emits only the two low bytes, low byte first: 0x1234 gives {0x34, 0x12}, and any higher
        // bits are dropped.
        return new byte[]{(byte) (i & 255), (byte) ((i >> 8) & 255)};
    }
}
