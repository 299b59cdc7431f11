// Stand-in for Google Play services' MarkerOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.MarkerOptionsCreator;

public class MarkerOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();

    private final int versionCode;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final IBinder icon;
    private final float anchorU;
    private final float anchorV;
    private final boolean isDraggable;
    private final boolean isVisible;
    private final boolean isFlat;
    private final float rotation;
    private final float infoWindowAnchorU;
    private final float infoWindowAnchorV;
    private final float alpha;
    private final float zIndex;

    /**
     * Google's MarkerOptions starts empty with preset defaults, is filled through chainable
     * setters such as position, title and icon, and takes its icon as a BitmapDescriptor. This
     * stub needs every value here, has no defaults, keeps the icon as a raw IBinder, and has no
     * setters.
     */
    public MarkerOptions(int versionCode, LatLng position, String title, String snippet, IBinder icon, float anchorU, float anchorV, boolean isDraggable, boolean isVisible, boolean isFlat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex) {
        this.versionCode = versionCode;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.isDraggable = isDraggable;
        this.isVisible = isVisible;
        this.isFlat = isFlat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public LatLng RX() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String Td() {
        return snippet;
    }

    public IBinder Tc() {
        return icon;
    }

    public float Ta() {
        return anchorU;
    }

    public float Tb() {
        return anchorV;
    }

    public boolean Te() {
        return isDraggable;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean Tf() {
        return isFlat;
    }

    public float getRotation() {
        return rotation;
    }

    public float Tg() {
        return infoWindowAnchorU;
    }

    public float Th() {
        return infoWindowAnchorV;
    }

    public float getAlpha() {
        return alpha;
    }

    public float SV() {
        return zIndex;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        MarkerOptionsCreator.writeToParcel(this, out, flags);
    }
}
