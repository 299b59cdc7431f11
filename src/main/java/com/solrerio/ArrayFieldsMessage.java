/*
 * Holds a message with three repeated fields on top of ExtendableProtoMessage: strings as field 1,
 * ints as field 2 and byte arrays as field 3. parseFrom hands a new instance and the bytes to
 * ProtoMessage.mergeFromBytes, and mergeFrom appends decoded elements after any already held.
 * writeTo emits the fields in number order and then the superclass data, and computeSerializedSize
 * walks the same elements with the same null skipping so that its total matches. clear resets all
 * fields, and equals and hashCode compare field contents plus any non-empty unknown data.
 */
package com.solrerio;

import com.google.android.gms.internal.zzaov;
import com.google.android.gms.internal.zzapb;

import java.io.IOException;

public final class ArrayFieldsMessage extends ExtendableProtoMessage<ArrayFieldsMessage> {
    /**
     * Field 1; null slots are neither written nor counted in the size.
     */
    public String[] strings;
    /**
     * Field 2; mergeFrom accepts it both as separately tagged values and as one length-delimited
     * packed block.
     */
    public int[] ints;
    /**
     * Field 3; as with strings, null entries are skipped on write and in the size.
     */
    public byte[][] blobs;

    /**
     * Calls clear so a new message starts with the shared default arrays, no unknown data and
     * cachedSize -1.
     */
    public ArrayFieldsMessage() {
        clear();
    }

    /**
     * Merges into a fresh instance, so the result holds only what the bytes encode.
     */
    public static ArrayFieldsMessage parseFrom(byte[] bytes) throws zzapb {
        return ProtoMessage.mergeFromBytes(new ArrayFieldsMessage(), bytes);
    }

    /**
     * The default arrays are static constants, so every cleared message shares the same array
     * objects; returns this so calls can be chained.
     */
    public ArrayFieldsMessage clear() {
        this.strings = ProtoWireFormat.DEFAULT_STRING_ARRAY;
        this.ints = ProtoWireFormat.DEFAULT_INT_ARRAY;
        this.blobs = ProtoWireFormat.DEFAULT_BYTES_ARRAY;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the superclass total so the data that super.writeTo appends is counted too.
        int size = super.computeSerializedSize();
        if (this.strings != null && this.strings.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int index = 0; index < this.strings.length; index++) {
                String value = this.strings[index];
                // Null strings are skipped, matching writeTo, so dataCount counts only written
                // entries; for example three slots with one null add two tag bytes.
                if (value != null) {
                    dataCount++;
                    dataSize += zzaov.di(value);
                }
            }
            // one tag byte per written element
            size = size + dataSize + (dataCount * 1);
        }
        if (this.ints != null && this.ints.length > 0) {
            int dataSize = 0;
            for (int index = 0; index < this.ints.length; index++) {
                dataSize += zzaov.jv(this.ints[index]);
            }
            // Primitive ints cannot be null, so every element adds one tag byte: four ints add
            // four bytes plus what zzaov.jv reports for each value.
            size = size + dataSize + (this.ints.length * 1);
        }
        // With no blobs the size so far is final; the tail below counts blobs the same way strings
        // were counted.
        if (this.blobs == null || this.blobs.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int dataCount = 0;
        for (int index = 0; index < this.blobs.length; index++) {
            byte[] bytes = this.blobs[index];
            if (bytes != null) {
                dataCount++;
                dataSize += zzaov.W(bytes);
            }
        }
        return size + dataSize + (dataCount * 1);
    }

    /**
     * Reads tags until a tag of 0 or an unknown field the superclass declines to store, then
     * returns this; each known field extends its array rather than replacing it, so repeated
     * occurrences accumulate.
     */
    public ArrayFieldsMessage mergeFrom(ProtoInputBuffer input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type; a run of consecutive
                // strings is read in one pass.
                case 10: {
                    // Existing entries stay at the front: with 2 strings held and arrayLength 3,
                    // the new array has 5 slots, slots 2 and 3 are filled inside the loop and slot
                    // 4 after it.
                    int arrayLength = ProtoWireFormat.getRepeatedFieldArrayLength(input, 10);
                    int length = this.strings == null ? 0 : this.strings.length;
                    String[] newStrings = new String[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.strings, 0, newStrings, 0, length);
                    }
                    for (; length < newStrings.length - 1; length++) {
                        newStrings[length] = input.readString();
                        // Consumes the tag of the next element in the run; the last element is
                        // read after the loop without this call, so the outer readTag sees
                        // whatever field follows.
                        input.readTag();
                    }
                    newStrings[length] = input.readString();
                    this.strings = newStrings;
                    break;
                }
                // Tag 16 is field 2 as an unpacked varint, handled with the same run-and-append
                // scheme as strings.
                case 16: {
                    int arrayLength = ProtoWireFormat.getRepeatedFieldArrayLength(input, 16);
                    int length = this.ints == null ? 0 : this.ints.length;
                    int[] newInts = new int[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.ints, 0, newInts, 0, length);
                    }
                    for (; length < newInts.length - 1; length++) {
                        newInts[length] = input.readInt32();
                        input.readTag();
                    }
                    newInts[length] = input.readInt32();
                    this.ints = newInts;
                    break;
                }
                case 18: {
                    // packed ints: count the values first, then read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    int position = input.getPosition();
                    int count = 0;
                    // Counting first sizes the array exactly: a block of three values gives count
                    // 3, and after the rewind exactly three values are read again into the slots
                    // after the existing ones.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        count++;
                    }
                    input.rewindToPosition(position);
                    int length = this.ints == null ? 0 : this.ints.length;
                    int[] newInts = new int[count + length];
                    if (length != 0) {
                        System.arraycopy(this.ints, 0, newInts, 0, length);
                    }
                    while (length < newInts.length) {
                        newInts[length] = input.readInt32();
                        length++;
                    }
                    this.ints = newInts;
                    // The outer limit is restored only after all packed values are read, so
                    // reading of later tags continues past this block.
                    input.popLimit(limit);
                    break;
                }
                // Tag 26 is field 3 as length-delimited bytes, read with the same run scheme as
                // strings.
                case 26: {
                    int arrayLength = ProtoWireFormat.getRepeatedFieldArrayLength(input, 26);
                    int length = this.blobs == null ? 0 : this.blobs.length;
                    byte[][] newBlobs = new byte[arrayLength + length][];
                    if (length != 0) {
                        System.arraycopy(this.blobs, 0, newBlobs, 0, length);
                    }
                    for (; length < newBlobs.length - 1; length++) {
                        newBlobs[length] = input.readBytes();
                        input.readTag();
                    }
                    newBlobs[length] = input.readBytes();
                    this.blobs = newBlobs;
                    break;
                }
                default:
                    // Any other tag goes to the superclass; if it refuses to store the field,
                    // merging stops and the message is returned as it stands.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Writes strings, ints and blobs in field order, each element separately under its field
     * number, skipping null strings and blobs; any change here must be matched in
     * computeSerializedSize.
     */
    @Override
    public void writeTo(zzaov output) throws IOException {
        if (this.strings != null && this.strings.length > 0) {
            for (int i = 0; i < this.strings.length; i++) {
                String value = this.strings[i];
                if (value != null) {
                    output.j(1, value);
                }
            }
        }
        if (this.ints != null && this.ints.length > 0) {
            for (int i2 = 0; i2 < this.ints.length; i2++) {
                output.bz(2, this.ints[i2]);
            }
        }
        if (this.blobs != null && this.blobs.length > 0) {
            for (int i3 = 0; i3 < this.blobs.length; i3++) {
                byte[] bytes = this.blobs[i3];
                if (bytes != null) {
                    output.b(3, bytes);
                }
            }
        }
        // Superclass data is written last, after all known fields.
        super.writeTo(output);
    }

    /**
     * Routes the generic stream entry point to this class's tag switch.
     */
    @Override
    public ProtoMessage mergeFromStream(ProtoInputBuffer input) throws IOException {
        return mergeFrom(input);
    }

    /**
     * Arrays are compared through ProtoInternal helpers, with the byte arrays going through
     * equalsBytes.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ArrayFieldsMessage)) {
            return false;
        }
        ArrayFieldsMessage arrayFieldsMessage = (ArrayFieldsMessage) obj;
        if (!ProtoInternal.equals(this.strings, arrayFieldsMessage.strings) || !ProtoInternal.equals(this.ints, arrayFieldsMessage.ints) || !ProtoInternal.equalsBytes(this.blobs, arrayFieldsMessage.blobs)) {
            return false;
        }
        // Null and empty unknown data count as equal, so a message with an empty unknown store
        // still equals one with none.
        return (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? arrayFieldsMessage.unknownFieldData == null || arrayFieldsMessage.unknownFieldData.isEmpty() : this.unknownFieldData.equals(arrayFieldsMessage.unknownFieldData);
    }

    /**
     * Combines the class name and each field with multiplier 31; unknown data adds 0 when null or
     * empty, matching how equals treats those two cases alike.
     */
    @Override
    public int hashCode() {
        int result = ((((getClass().getName().hashCode() + 527) * 31 + ProtoInternal.hashCode(this.strings)) * 31
                + ProtoInternal.hashCode(this.ints)) * 31 + ProtoInternal.hashCodeBytes(this.blobs)) * 31;
        return (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0) + result;
    }
}
