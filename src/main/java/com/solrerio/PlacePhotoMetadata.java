package com.solrerio;

/**
 * Photo metadata type; adds nothing beyond Freezable over PlacePhotoMetadata.
 */
public abstract interface PlacePhotoMetadata
  extends Freezable<PlacePhotoMetadata> {}
