// Stand-in for Google Play services' StatusPendingResult: a pending Status set by its owner.
package com.solrerio;

import com.google.android.gms.common.api.Status;

public class StatusPendingResult extends ApiMethodImpl<Status, ApiClientBase.AnyClient> {
    public StatusPendingResult(GoogleApiClient client) {
        super((ApiClientBase<?>) null, client);
    }

    @Override
    protected void execute(ApiClientBase.AnyClient client) {
    }

    @Override
    protected Status createFailedResult(Status status) {
        return status;
    }
}
