// Stand-in for Google Play services' loader of the maps module. There is no map renderer: camera
// updates are kept as the camera position they ask for, and no map is ever drawn.
package com.solrerio;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Hands out in-process delegates without checking for Play services, so load never throws
 * GooglePlayServicesNotAvailableException as the real loader can; newZoom wraps a bare Float, and
 * asBinder gives null where the real delegates are backed by a binder.
 */
public final class MapsInitializerLoader {
    private MapsInitializerLoader() {
    }

    public static MapsInitializationResult load(Context context) throws GooglePlayServicesNotAvailableException {
        return new MapsInitializationResult() {
            @Override
            public ICameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() {
                return new ICameraUpdateFactoryDelegate() {
                    @Override
                    public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
                        return ObjectWrapper.wrap(new CameraPosition(1, latLng, zoom, 0, 0));
                    }

                    @Override
                    public IObjectWrapper newZoom(float zoom) {
                        return ObjectWrapper.wrap(zoom);
                    }

                    @Override
                    public IBinder asBinder() {
                        return null;
                    }
                };
            }

            @Override
            public IStreetViewPanoramaDelegate getStreetViewDelegate() {
                return new IStreetViewPanoramaDelegate() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }
                };
            }
        };
    }
}
