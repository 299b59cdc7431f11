// Stand-in for Google Play services' nano-proto CodedInputByteBufferNano: reads protocol buffer
// fields from a byte array.
package com.solrerio;

import com.google.android.gms.internal.zzapb;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * rewindToPosition moves the read position to any value without the range checks of the nano-proto
 * class, which throws IllegalArgumentException for a position that is negative or beyond the bytes
 * read so far.
 */
public class ProtoInputBuffer {
    private final byte[] buffer;
    private final int start;
    private int limit;
    private int position;
    private int lastTag;

    public ProtoInputBuffer(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.start = offset;
        this.position = offset;
        this.limit = offset + length;
    }

    /** The next tag, or 0 at the end. */
    public int readTag() throws IOException {
        if (position == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new zzapb("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws zzapb {
        if (lastTag != value) {
            throw new zzapb("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips a field; false for an end-group tag. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3:
                while (true) {
                    int next = readTag();
                    if (next == 0 || !skipField(next)) {
                        break;
                    }
                }
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new zzapb("Protocol message tag had invalid wire type.");
        }
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public String readString() throws IOException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public byte[] readBytes() throws IOException {
        int size = readRawVarint32();
        if (size < 0) {
            throw new zzapb("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        checkAvailable(size);
        byte[] value = new byte[size];
        System.arraycopy(buffer, position, value, 0, size);
        position += size;
        return value;
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            checkAvailable(1);
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new zzapb("CodedInputStream encountered a malformed varint.");
    }

    /** Limits reading to the next byteLimit bytes; returns the old limit for popLimit. */
    public int pushLimit(int byteLimit) throws zzapb {
        if (byteLimit < 0) {
            throw new zzapb("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = position + byteLimit;
        if (newLimit > limit) {
            throw new zzapb("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        int oldLimit = limit;
        limit = newLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        limit = oldLimit;
    }

    public int getBytesUntilLimit() {
        return limit - position;
    }

    public int getPosition() {
        return position - start;
    }

    /** A copy of the bytes at a position. */
    public byte[] getData(int offset, int length) {
        byte[] value = new byte[length];
        System.arraycopy(buffer, start + offset, value, 0, length);
        return value;
    }

    public void rewindToPosition(int value) {
        position = start + value;
    }

    private void skip(int size) throws zzapb {
        checkAvailable(size);
        position += size;
    }

    private void checkAvailable(int size) throws zzapb {
        if (size > limit - position) {
            throw new zzapb("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
    }
}
