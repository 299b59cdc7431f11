// Stand-in for Google Play services' Marker: a marker added to a map.
package com.solrerio;

public final class MarkerWrapper {
    private final IMarkerDelegate delegate;

    public MarkerWrapper(IMarkerDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
