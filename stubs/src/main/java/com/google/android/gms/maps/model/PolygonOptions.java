// Stand-in for Google Play services' PolygonOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PolygonOptionsCreator;

import java.util.ArrayList;

public class PolygonOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PolygonOptions> CREATOR = new PolygonOptionsCreator();

    private final int versionCode;
    private final ArrayList<LatLng> points;
    private final ArrayList holes;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final float zIndex;
    private final boolean isVisible;
    private final boolean isGeodesic;
    private final boolean isClickable;

    /**
     * Unlike Google's PolygonOptions, which starts empty and grows through add and addHole calls,
     * this stub takes the finished point list and an untyped holes list here and never changes
     * them.
     */
    public PolygonOptions(int versionCode, ArrayList<LatLng> points, ArrayList holes, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean isVisible, boolean isGeodesic, boolean isClickable) {
        this.versionCode = versionCode;
        this.points = points;
        this.holes = holes;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.isVisible = isVisible;
        this.isGeodesic = isGeodesic;
        this.isClickable = isClickable;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<LatLng> Tj() {
        return points;
    }

    public ArrayList Ti() {
        return holes;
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

    public boolean Tk() {
        return isGeodesic;
    }

    public boolean isClickable() {
        return isClickable;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PolygonOptionsCreator.writeToParcel(this, out, flags);
    }
}
