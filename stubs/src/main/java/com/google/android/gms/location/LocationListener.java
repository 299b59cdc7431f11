// Stand-in for Google Play services' LocationListener: receives the locations that the fused
// location stand-in hands on from Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
