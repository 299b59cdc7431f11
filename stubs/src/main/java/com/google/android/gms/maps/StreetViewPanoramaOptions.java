// Stand-in for Google Play services' StreetViewPanoramaOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.solrerio.StreetViewPanoramaOptionsCreator;

public class StreetViewPanoramaOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StreetViewPanoramaOptions> CREATOR = new StreetViewPanoramaOptionsCreator();

    private final int versionCode;
    private final StreetViewPanoramaCamera camera;
    private final String panoramaId;
    private final LatLng position;
    private final Integer radius;
    private final byte userNavigationEnabled;
    private final byte zoomGesturesEnabled;
    private final byte panningGesturesEnabled;
    private final byte streetNamesEnabled;
    private final byte useViewLifecycleInFragment;

    /**
     * Google's StreetViewPanoramaOptions starts empty and is filled through chainable calls such
     * as panoramaId and position, which can also take a radius. This stub takes every value here
     * at once and has no setters.
     */
    public StreetViewPanoramaOptions(int versionCode, StreetViewPanoramaCamera camera, String panoramaId, LatLng position, Integer radius, byte userNavigationEnabled, byte zoomGesturesEnabled, byte panningGesturesEnabled, byte streetNamesEnabled, byte useViewLifecycleInFragment) {
        this.versionCode = versionCode;
        this.camera = camera;
        this.panoramaId = panoramaId;
        this.position = position;
        this.radius = radius;
        this.userNavigationEnabled = userNavigationEnabled;
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        this.panningGesturesEnabled = panningGesturesEnabled;
        this.streetNamesEnabled = streetNamesEnabled;
        this.useViewLifecycleInFragment = useViewLifecycleInFragment;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public StreetViewPanoramaCamera RW() {
        return camera;
    }

    public String RZ() {
        return panoramaId;
    }

    public LatLng RX() {
        return position;
    }

    public Integer RY() {
        return radius;
    }

    public byte RT() {
        return userNavigationEnabled;
    }

    public byte RJ() {
        return zoomGesturesEnabled;
    }

    public byte RU() {
        return panningGesturesEnabled;
    }

    public byte RV() {
        return streetNamesEnabled;
    }

    public byte RF() {
        return useViewLifecycleInFragment;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StreetViewPanoramaOptionsCreator.writeToParcel(this, out, flags);
    }
}
