/*
 * Contract for the places calls: autocomplete predictions for a query within bounds and a filter,
 * and a place lookup by one or more ids, each returned as a PendingResult.
 */
package com.solrerio;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract interface PlacesApi
{
  public abstract PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter);
  
  public abstract PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds);
}
