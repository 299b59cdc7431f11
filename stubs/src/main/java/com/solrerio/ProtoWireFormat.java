// Stand-in for Google Play services' nano-proto WireFormatNano: empty defaults and the count of
// repeated fields.
package com.solrerio;

import java.io.IOException;

public final class ProtoWireFormat {
    public static final int[] DEFAULT_INT_ARRAY = new int[0];
    public static final String[] DEFAULT_STRING_ARRAY = new String[0];
    public static final byte[][] DEFAULT_BYTES_ARRAY = new byte[0][];

    private ProtoWireFormat() {
    }

    /**
     * Counts how many fields with the tag follow in a row, the current one (already read) included,
     * and leaves the input where it was.
     */
    public static int getRepeatedFieldArrayLength(ProtoInputBuffer input, int tag) throws IOException {
        int count = 1;
        int position = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindToPosition(position);
        return count;
    }
}
