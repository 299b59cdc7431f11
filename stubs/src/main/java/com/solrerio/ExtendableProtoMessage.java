// Stand-in for Google Play services' nano-proto ExtendableMessageNano: keeps the fields that a
// message does not know, as raw bytes, and writes them back.
package com.solrerio;

import com.google.android.gms.internal.zzaov;

import java.io.IOException;
import java.util.ArrayList;

public abstract class ExtendableProtoMessage<M extends ExtendableProtoMessage<M>> extends ProtoMessage {
    protected ArrayList<byte[]> unknownFieldData;

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (unknownFieldData != null) {
            for (byte[] field : unknownFieldData) {
                size += field.length;
            }
        }
        return size;
    }

    @Override
    public void writeTo(zzaov output) throws IOException {
        if (unknownFieldData != null) {
            for (byte[] field : unknownFieldData) {
                output.writeRawBytes(field);
            }
        }
    }

    /** Keeps the field that starts with the tag just read; false for an end-group tag. */
    protected boolean storeUnknownField(ProtoInputBuffer input, int tag) throws IOException {
        int end = input.getPosition();
        int start = end - zzaov.varintSize(tag);
        if (!input.skipField(tag)) {
            return false;
        }
        byte[] field = input.getData(start, input.getPosition() - start);
        if (unknownFieldData == null) {
            unknownFieldData = new ArrayList<>();
        }
        unknownFieldData.add(field);
        return true;
    }
}
