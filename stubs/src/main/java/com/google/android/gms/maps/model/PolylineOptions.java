// Stand-in for Google Play services' PolylineOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PolylineOptionsCreator;

import java.util.ArrayList;

public class PolylineOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PolylineOptions> CREATOR = new PolylineOptionsCreator();

    private final int versionCode;
    private final ArrayList<LatLng> points;
    private final float width;
    private final int color;
    private final float zIndex;
    private final boolean isVisible;
    private final boolean isGeodesic;
    private final boolean isClickable;

    /**
     * In this stub, the only way to build a PolylineOptions is to pass every field to this
     * constructor at once. The public PolylineOptions also has a no-argument constructor that
     * starts from default values, plus setters such as width and color that return the same object
     * for chaining.
     */
    public PolylineOptions(int versionCode, ArrayList<LatLng> points, float width, int color, float zIndex, boolean isVisible, boolean isGeodesic, boolean isClickable) {
        this.versionCode = versionCode;
        this.points = points;
        this.width = width;
        this.color = color;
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

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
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
        PolylineOptionsCreator.writeToParcel(this, out, flags);
    }
}
