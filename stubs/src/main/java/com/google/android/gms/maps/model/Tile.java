// Stand-in for Google Play services' Tile: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.TileCreator;

public class Tile extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Tile> CREATOR = new TileCreator();

    private final int versionCode;
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int versionCode, int width, int height, byte[] data) {
        this.versionCode = versionCode;
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        TileCreator.writeToParcel(this, out, flags);
    }
}
