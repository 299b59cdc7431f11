/*
 * A result carrying a status and per-API connection results, which also keeps the first entry's
 * result separately.
 */
package com.solrerio;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import android.support.v4.util.ArrayMap;

public class AvailabilityError extends AvailabilityResult {
    private final ConnectionResult connectionResult;

    public AvailabilityError(Status status, ArrayMap<ApiKey<?>, ConnectionResult> keyValueMap) {
        super(status, keyValueMap);
        // An empty map fails here, since keyAt(0) has no entry.
        this.connectionResult = keyValueMap.get(keyValueMap.keyAt(0));
    }
}
