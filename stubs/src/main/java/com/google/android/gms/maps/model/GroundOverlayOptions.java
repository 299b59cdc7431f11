// Stand-in for Google Play services' GroundOverlayOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.GroundOverlayOptionsCreator;

public class GroundOverlayOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GroundOverlayOptions> CREATOR = new GroundOverlayOptionsCreator();

    private final int versionCode;
    private final IBinder field2;
    private final LatLng position;
    private final float width;
    private final float height;
    private final LatLngBounds bounds;
    private final float bearing;
    private final float zIndex;
    private final boolean isVisible;
    private final float transparency;
    private final float anchorU;
    private final float anchorV;
    private final boolean isClickable;

    /**
     * Google's GroundOverlayOptions starts empty, is filled through chainable setters such as
     * image and position, and takes its image as a BitmapDescriptor. This stub has only this
     * all-fields constructor, holds the image as a raw IBinder, and stays fixed once built.
     */
    public GroundOverlayOptions(int versionCode, IBinder field2, LatLng position, float width, float height, LatLngBounds bounds, float bearing, float zIndex, boolean isVisible, float transparency, float anchorU, float anchorV, boolean isClickable) {
        this.versionCode = versionCode;
        this.field2 = field2;
        this.position = position;
        this.width = width;
        this.height = height;
        this.bounds = bounds;
        this.bearing = bearing;
        this.zIndex = zIndex;
        this.isVisible = isVisible;
        this.transparency = transparency;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.isClickable = isClickable;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder SW() {
        return field2;
    }

    public LatLng SX() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public LatLngBounds SY() {
        return bounds;
    }

    public float getBearing() {
        return bearing;
    }

    public float SV() {
        return zIndex;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public float SZ() {
        return transparency;
    }

    public float Ta() {
        return anchorU;
    }

    public float Tb() {
        return anchorV;
    }

    public boolean isClickable() {
        return isClickable;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        GroundOverlayOptionsCreator.writeToParcel(this, out, flags);
    }
}
