/*
 * Pairs an overall Status with a map from API key to ConnectionResult, and exposes the status
 * through Result.
 */
package com.solrerio;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import android.support.v4.util.ArrayMap;

public class AvailabilityResult implements Result {
    private final Status status;
    private final ArrayMap<ApiKey<?>, ConnectionResult> connectionResults;

    public AvailabilityResult(Status status, ArrayMap<ApiKey<?>, ConnectionResult> keyValueMap) {
        this.status = status;
        // Keeps the caller's map object itself, so later changes to that map show here.
        this.connectionResults = keyValueMap;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
