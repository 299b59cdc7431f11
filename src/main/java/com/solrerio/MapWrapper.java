/*
 * Wraps a non-null map delegate and forwards each call to it, turning RemoteException into the
 * unchecked RuntimeRemoteException. Delegate results are wrapped in this package's types: marker
 * delegates become MarkerWrapper, and the traffic overlay becomes a cached TrafficOverlayWrapper.
 * Camera calls pass on the object held by a CameraUpdateWrapper. Snapshots come back through a
 * binder callback stub, which forwards the bitmap to the caller's BitmapCallback.
 */
package com.solrerio;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapWrapper {
    private final IGoogleMapDelegate delegate;
    /**
     * Created on the first getTrafficOverlay call and reused afterwards, so later calls return the
     * same wrapper.
     */
    private TrafficOverlayWrapper trafficOverlay;

    public interface BitmapCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public MapWrapper(IGoogleMapDelegate iGoogleMapDelegate) {
        this.delegate = Preconditions.checkNotNull(iGoogleMapDelegate);
    }

    public final TrafficOverlayWrapper getTrafficOverlay() {
        try {
            if (this.trafficOverlay == null) {
                this.trafficOverlay = new TrafficOverlayWrapper(this.delegate.getTrafficOverlay());
            }
            return this.trafficOverlay;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final MarkerWrapper addMarker(MarkerOptions markerOptions) {
        try {
            IMarkerDelegate marker = this.delegate.addMarker(markerOptions);
            // A null marker from the delegate is returned as null rather than wrapped.
            if (marker != null) {
                return new MarkerWrapper(marker);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(CameraUpdateWrapper cameraUpdateWrapper) {
        try {
            this.delegate.moveCamera(cameraUpdateWrapper.getCameraUpdate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void snapshot(final BitmapCallback bitmapCallback) {
        snapshot(bitmapCallback, null);
    }

    public final void snapshot(final BitmapCallback bitmapCallback, Bitmap bitmap) {
        ObjectWrapper objectWrapper;
        // A null bitmap sends null to the delegate; otherwise the bitmap is wrapped with
        // ObjectWrapper before being handed over.
        if (bitmap != null) {
            objectWrapper = (ObjectWrapper) ObjectWrapper.wrap(bitmap);
        } else {
            objectWrapper = null;
        }
        try {
            this.delegate.snapshot(new IOnBitmapLoadedCallback.OnBitmapLoadedCallbackStub() {
                // The delegate may answer in either form. A wrapped bitmap is unwrapped and cast,
                // a plain one is passed as is, and both end in the same onSnapshotReady.
                @Override
                public void onWrappedBitmapReady(IObjectWrapper iObjectWrapper) throws RemoteException {
                    bitmapCallback.onSnapshotReady((Bitmap) ObjectWrapper.unwrap(iObjectWrapper));
                }

                @Override
                public void onBitmapReady(Bitmap bitmap) throws RemoteException {
                    bitmapCallback.onSnapshotReady(bitmap);
                }
            }, objectWrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCamera(CameraUpdateWrapper cameraUpdateWrapper) {
        try {
            this.delegate.animateCamera(cameraUpdateWrapper.getCameraUpdate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
