/*
 * Place photo type; adds nothing beyond Freezable over PlacePhoto.
 */
package com.solrerio;

public abstract interface PlacePhoto
  extends Freezable<PlacePhoto> {}
