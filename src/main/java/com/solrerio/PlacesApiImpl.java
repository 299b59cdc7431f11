/*
 * Implements both places calls by enqueuing a callback tied to Places.geoDataApi on the client.
 * When that callback runs, it calls the PlacesClient with a PlacesCallbackStub that wraps the
 * callback itself, so results come back through it.
 */
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Arrays;
import java.util.List;

public class PlacesApiImpl
  implements PlacesApi
{
  @Override
  public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, final String query, final LatLngBounds bounds, final AutocompleteFilter filter)
  {
    return client.enqueue(new PlacesCallbackStub.AutocompleteResultCallback<PlacesClient>(Places.geoDataApi, client)
    {
      @Override
      protected void execute(PlacesClient placesClient)
        throws RemoteException
      {
        // The autocomplete stub gets no context, unlike the place lookup below.
        placesClient.getAutocompletePredictions(new PlacesCallbackStub(this), query, bounds, filter);
      }
    });
  }
  
  @Override
  public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds)
  {
    // At least one id is required before anything is enqueued; for example, getPlaceById(client)
    // with no ids fails this check.
    Preconditions.checkArgument(placeIds != null && placeIds.length >= 1);
    return client.enqueue(new PlacesCallbackStub.PlaceEstimateResultCallback<PlacesClient>(Places.geoDataApi, client)
    {
      @Override
      protected void execute(PlacesClient placesClient)
        throws RemoteException
      {
        // Arrays.asList returns a fixed-size list view over the varargs array, not a separate
        // list.
        List placeIdList = Arrays.asList(placeIds);
        // The client's context is passed to the stub along with this callback.
        placesClient.getPlaceById(new PlacesCallbackStub(this, placesClient.getContext()), placeIdList);
      }
    });
  }
}
