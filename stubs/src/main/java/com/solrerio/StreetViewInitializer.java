// Stand-in for Google Play services' holder of the street view delegate.
package com.solrerio;

public final class StreetViewInitializer {
    private static IStreetViewPanoramaDelegate delegate;

    private StreetViewInitializer() {
    }

    public static void setDelegate(IStreetViewPanoramaDelegate streetViewDelegate) {
        delegate = Preconditions.checkNotNull(streetViewDelegate);
    }
}
