/*
 * Single-method callback that hands a MapWrapper to its implementer.
 */
package com.solrerio;

public interface MapReadyCallback {
    void onMapReady(MapWrapper mapWrapper);
}
