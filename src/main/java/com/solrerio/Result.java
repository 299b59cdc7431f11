/*
 * Anything that reports its outcome as a Status object.
 */
package com.solrerio;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
