// Stand-in for Google Play services' availability check (GoogleApiAvailabilityLight). The
// stand-in services are always there, so Play services count as available.
package com.solrerio;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class AvailabilityChecker {
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Whether the user can fix the error: Play services missing, outdated, disabled or invalid. */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
