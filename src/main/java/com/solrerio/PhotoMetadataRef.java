/*
 * Reads one photo's metadata from a DataHolder row and, on freeze, copies it into a standalone
 * PhotoMetadata. The url is read once at construction, while attributions and sizes are read on
 * every call.
 */
package com.solrerio;

import com.google.android.gms.common.data.DataHolder;

public class PhotoMetadataRef extends ParcelableDataRef implements PlacePhotoMetadata {
    /**
     * This initializer runs after the super constructor returns, so the holder and row it reads
     * from are already set.
     */
    private final String photoUrl = getString("photo_fife_url");

    public PhotoMetadataRef(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }

    public PlacePhotoMetadata buildPhotoMetadata() {
        // Passes dataRowIndex as the index. A missing or null size column becomes 0 and missing
        // attributions become null.
        return new PhotoMetadata(this.photoUrl, getMaxWidth(), getMaxHeight(), getAttributions(), this.dataRowIndex);
    }

    public CharSequence getAttributions() {
        return getStringOrDefault("photo_attributions", null);
    }

    @Override
    public PlacePhotoMetadata freeze() {
        return buildPhotoMetadata();
    }

    public int getMaxHeight() {
        return getIntOrDefault("photo_max_height", 0);
    }

    public int getMaxWidth() {
        return getIntOrDefault("photo_max_width", 0);
    }
}
