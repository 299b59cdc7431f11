// Stand-in for Google Play services' TileOverlayOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.TileOverlayOptionsCreator;

public class TileOverlayOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new TileOverlayOptionsCreator();

    private final int versionCode;
    private final IBinder tileProvider;
    private final boolean visible;
    private final float zIndex;
    private final boolean fadeIn;
    private final float transparency;

    /**
     * In this stub, every field must be passed to this constructor. The public TileOverlayOptions
     * offers a no-argument constructor with defaults and chainable setters, and its tile provider
     * setter takes a TileProvider rather than a raw IBinder.
     */
    public TileOverlayOptions(int versionCode, IBinder tileProvider, boolean visible, float zIndex, boolean fadeIn, float transparency) {
        this.versionCode = versionCode;
        this.tileProvider = tileProvider;
        this.visible = visible;
        this.zIndex = zIndex;
        this.fadeIn = fadeIn;
        this.transparency = transparency;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IBinder Tm() {
        return tileProvider;
    }

    public boolean isVisible() {
        return visible;
    }

    public float SV() {
        return zIndex;
    }

    public boolean Tn() {
        return fadeIn;
    }

    public float SZ() {
        return transparency;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        TileOverlayOptionsCreator.writeToParcel(this, out, flags);
    }
}
