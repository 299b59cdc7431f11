// Stand-in for Google Play services' GoogleMapOptions: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.maps.model.CameraPosition;
import com.solrerio.GoogleMapOptionsCreator;

public class GoogleMapOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleMapOptions> CREATOR = new GoogleMapOptionsCreator();

    private final int versionCode;
    private final byte zOrderOnTop;
    private final byte useViewLifecycleInFragment;
    private final int mapType;
    private final CameraPosition camera;
    private final byte zoomControlsEnabled;
    private final byte compassEnabled;
    private final byte scrollGesturesEnabled;
    private final byte zoomGesturesEnabled;
    private final byte tiltGesturesEnabled;
    private final byte rotateGesturesEnabled;
    private final byte liteMode;
    private final byte mapToolbarEnabled;
    private final byte ambientEnabled;

    /**
     * Unlike Google's GoogleMapOptions, which has a public no-argument constructor and chainable
     * setters such as mapType and camera, this stub can only be built through this all-fields
     * constructor. Its values are fixed from then on, and each flag is a raw byte rather than the
     * public boolean.
     */
    public GoogleMapOptions(int versionCode, byte zOrderOnTop, byte useViewLifecycleInFragment, int mapType, CameraPosition camera, byte zoomControlsEnabled, byte compassEnabled, byte scrollGesturesEnabled, byte zoomGesturesEnabled, byte tiltGesturesEnabled, byte rotateGesturesEnabled, byte liteMode, byte mapToolbarEnabled, byte ambientEnabled) {
        this.versionCode = versionCode;
        this.zOrderOnTop = zOrderOnTop;
        this.useViewLifecycleInFragment = useViewLifecycleInFragment;
        this.mapType = mapType;
        this.camera = camera;
        this.zoomControlsEnabled = zoomControlsEnabled;
        this.compassEnabled = compassEnabled;
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        this.liteMode = liteMode;
        this.mapToolbarEnabled = mapToolbarEnabled;
        this.ambientEnabled = ambientEnabled;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public byte RE() {
        return zOrderOnTop;
    }

    public byte RF() {
        return useViewLifecycleInFragment;
    }

    public int RP() {
        return mapType;
    }

    public CameraPosition RQ() {
        return camera;
    }

    public byte RG() {
        return zoomControlsEnabled;
    }

    public byte RH() {
        return compassEnabled;
    }

    public byte RI() {
        return scrollGesturesEnabled;
    }

    public byte RJ() {
        return zoomGesturesEnabled;
    }

    public byte RK() {
        return tiltGesturesEnabled;
    }

    public byte RL() {
        return rotateGesturesEnabled;
    }

    public byte RM() {
        return liteMode;
    }

    public byte RN() {
        return mapToolbarEnabled;
    }

    public byte RO() {
        return ambientEnabled;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        GoogleMapOptionsCreator.writeToParcel(this, out, flags);
    }
}
