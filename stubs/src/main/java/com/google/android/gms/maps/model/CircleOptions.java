// Stand-in for Google Play services' CircleOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.CircleOptionsCreator;

public class CircleOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CircleOptions> CREATOR = new CircleOptionsCreator();

    private final int versionCode;
    private final LatLng position;
    private final double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final float zIndex;
    private final boolean isVisible;
    private final boolean isClickable;

    /**
     * Unlike Google's CircleOptions, which starts empty and is set through chainable calls such as
     * center and radius, this stub takes every value in this constructor and cannot change
     * afterwards.
     */
    public CircleOptions(int versionCode, LatLng position, double radius, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean isVisible, boolean isClickable) {
        this.versionCode = versionCode;
        this.position = position;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.isVisible = isVisible;
        this.isClickable = isClickable;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public LatLng ST() {
        return position;
    }

    public double SU() {
        return radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float SV() {
        return zIndex;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isClickable() {
        return isClickable;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        CircleOptionsCreator.writeToParcel(this, out, flags);
    }
}
