/*
 * Immutable holder for the delegate's camera update object; only this package creates it, and
 * MapWrapper reads it back.
 */
package com.solrerio;

public final class CameraUpdateWrapper {
    private final IObjectWrapper cameraUpdate;

    CameraUpdateWrapper(IObjectWrapper iObjectWrapper) {
        this.cameraUpdate = Preconditions.checkNotNull(iObjectWrapper);
    }

    public IObjectWrapper getCameraUpdate() {
        return this.cameraUpdate;
    }
}
