// Stand-in for Google Play services' nano-proto InvalidProtocolBufferNanoException (shrunk name
// zzapb): bytes that are not a valid message.
package com.google.android.gms.internal;

import java.io.IOException;

public class zzapb extends IOException {
    public zzapb(String message) {
        super(message);
    }
}
