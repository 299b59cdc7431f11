// Stand-in for Google Play services' SettingsApi: checks whether the location settings meet what
// an app's location requests need.
package com.solrerio;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public interface LocationSettingsApi {
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}
