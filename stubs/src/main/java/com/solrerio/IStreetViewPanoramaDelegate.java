// Stand-in for Google Play services' street view delegate.
package com.solrerio;

import android.os.IInterface;

public interface IStreetViewPanoramaDelegate extends IInterface {
}
