// Stand-in for Google Play services' PlacesStatusCodes: the Status of a places status code.
package com.solrerio;

import com.google.android.gms.common.api.Status;

public final class PlacesStatusCodes {
    private PlacesStatusCodes() {
    }

    public static Status toStatus(int statusCode) {
        return new Status(statusCode);
    }
}
