// Stand-in for Google Play services' nano-proto MessageNano: a message that sizes, writes and
// parses itself.
package com.solrerio;

import com.google.android.gms.internal.zzapb;
import com.google.android.gms.internal.zzaov;

import java.io.IOException;

public abstract class ProtoMessage {
    protected volatile int cachedSize = -1;

    protected int computeSerializedSize() {
        return 0;
    }

    public void writeTo(zzaov output) throws IOException {
    }

    public abstract ProtoMessage mergeFromStream(ProtoInputBuffer input) throws IOException;

    /** Parses the bytes into the message. */
    public static <T extends ProtoMessage> T mergeFromBytes(T message, byte[] bytes) throws zzapb {
        try {
            ProtoInputBuffer input = new ProtoInputBuffer(bytes, 0, bytes.length);
            message.mergeFromStream(input);
            input.checkLastTagWas(0);
            return message;
        } catch (zzapb e) {
            throw e;
        } catch (IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).", e);
        }
    }
}
