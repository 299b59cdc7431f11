/*
 * Holds a street view panorama delegate, rejecting null at construction, and exposes nothing else.
 */
package com.solrerio;

public class StreetViewPanoramaWrapper {
    private final IStreetViewPanoramaDelegate delegate;

    public StreetViewPanoramaWrapper(IStreetViewPanoramaDelegate iStreetViewPanoramaDelegate) {
        this.delegate = Preconditions.checkNotNull(iStreetViewPanoramaDelegate);
    }
}
