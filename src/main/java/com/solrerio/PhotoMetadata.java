/*
 * Holds one photo's metadata in its own fields rather than reading from a data row. equals and
 * hashCode use maxWidth, maxHeight, url and attributions together and leave the stored index out.
 * Two objects built from different rows for the same photo therefore compare equal.
 */
package com.solrerio;

public class PhotoMetadata implements PlacePhotoMetadata {
    private final CharSequence attributions;
    private int mIndex;
    private final int maxHeight;
    private final int maxWidth;
    private final String url;

    public PhotoMetadata(String url, int maxWidth, int maxHeight, CharSequence attributions, int index) {
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.attributions = attributions;
        this.mIndex = index;
    }

    /**
     * Returns this same instance rather than a copy, and freeze relies on that.
     */
    public PlacePhotoMetadata buildPhotoMetadata() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PhotoMetadata)) {
            return false;
        }
        PhotoMetadata photoMetadata = (PhotoMetadata) obj;
        // A width, height or url mismatch decides false before attributions are compared.
        if (photoMetadata.maxWidth != this.maxWidth || photoMetadata.maxHeight != this.maxHeight || !ObjectUtils.equal(photoMetadata.url, this.url)) {
            z = false;
        } else if (!ObjectUtils.equal(photoMetadata.attributions, this.attributions)) {
            z = false;
        }
        return z;
    }

    @Override
    public PlacePhotoMetadata freeze() {
        return buildPhotoMetadata();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields equals compares, so equal objects always get equal
        // hashes.
        return ObjectUtils.hashCode(Integer.valueOf(this.maxWidth), Integer.valueOf(this.maxHeight), this.url, this.attributions);
    }
}
