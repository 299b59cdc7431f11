/*
 * Place view exposing coordinates and name; extends Freezable over Place.
 */
package com.solrerio;

import com.google.android.gms.maps.model.LatLng;

public abstract interface Place
  extends Freezable<Place>
{
  public abstract LatLng getLatLng();
  
  public abstract CharSequence getName();
}
