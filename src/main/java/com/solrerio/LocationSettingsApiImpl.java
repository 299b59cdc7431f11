/*
 * Runs the location settings check by enqueuing a callback on the client. When that callback runs,
 * it forwards the request and tag to the settings service with itself as the receiver.
 * createResult wraps a Status into a LocationSettingsResult.
 */
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsApiImpl
  implements LocationSettingsApi
{
  @Override
  public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request)
  {
    // The interface form carries no tag, so null is passed on.
    return checkLocationSettings(client, request, null);
  }
  
  public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request, String tag)
  {
    return client.enqueue(new LocationServices.LocationSettingsRequestCallback(client)
    {
      @Override
      protected void execute(LocationSettingsService service)
        throws RemoteException
      {
        // Passing this routes the service's answer back to this same callback.
        service.checkLocationSettings(request, this, tag);
      }
      
      @Override
      public LocationSettingsResult createResult(Status status)
      {
        return new LocationSettingsResult(status);
      }
    });
  }
}
