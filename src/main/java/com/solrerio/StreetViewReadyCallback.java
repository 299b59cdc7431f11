/*
 * Single-method callback that hands a StreetViewPanoramaWrapper to its implementer.
 */
package com.solrerio;

public interface StreetViewReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanoramaWrapper streetViewPanoramaWrapper);
}
