// Stand-in for Google Play services' nano-proto CodedOutputByteBufferNano (shrunk name zzaov):
// writes protocol buffer fields (varint and length-delimited) into a byte array.
package com.google.android.gms.internal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class zzaov {
    private final byte[] buffer;
    private int position;

    public zzaov(byte[] buffer) {
        this.buffer = buffer;
    }

    /** The size of a varint. */
    public static int varintSize(int value) {
        if ((value & (-1 << 7)) == 0) {
            return 1;
        }
        if ((value & (-1 << 14)) == 0) {
            return 2;
        }
        if ((value & (-1 << 21)) == 0) {
            return 3;
        }
        return (value & (-1 << 28)) == 0 ? 4 : 5;
    }

    /** The size of an int32 without its tag (negative values take ten bytes). */
    public static int jv(int value) {
        return value >= 0 ? varintSize(value) : 10;
    }

    /** The size of a string without its tag. */
    public static int di(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return varintSize(length) + length;
    }

    /** The size of a byte array without its tag. */
    public static int W(byte[] value) {
        return varintSize(value.length) + value.length;
    }

    /** Writes a string field. */
    public void j(int field, String value) throws IOException {
        writeTag(field, 2);
        writeLengthDelimited(value.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes an int32 field. */
    public void bz(int field, int value) throws IOException {
        writeTag(field, 0);
        if (value >= 0) {
            writeRawVarint(value);
        } else {
            writeRawVarint64(value);
        }
    }

    /** Writes a bytes field. */
    public void b(int field, byte[] value) throws IOException {
        writeTag(field, 2);
        writeLengthDelimited(value);
    }

    public void writeRawBytes(byte[] value) throws IOException {
        // Running out of room throws a plain IOException here, while the library's
        // CodedOutputByteBufferNano throws its OutOfSpaceException subclass; catch IOException
        // when using this stub.
        if (buffer.length - position < value.length) {
            throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    private void writeTag(int field, int wireType) throws IOException {
        writeRawVarint((field << 3) | wireType);
    }

    private void writeLengthDelimited(byte[] value) throws IOException {
        writeRawVarint(value.length);
        writeRawBytes(value);
    }

    private void writeRawVarint(int value) throws IOException {
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    private void writeRawVarint64(long value) throws IOException {
        while (true) {
            if (position >= buffer.length) {
                throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
            }
            if ((value & ~0x7FL) == 0) {
                buffer[position++] = (byte) value;
                return;
            }
            buffer[position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
    }
}
