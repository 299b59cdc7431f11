/*
 * Static registry for the places APIs. Each API is built from a name, a client builder and its
 * client key; placesApi is a single shared PlacesApiImpl.
 */
package com.solrerio;

public class Places
{
  public static final ApiClientBase.ClientKey<PlacesClient> geoDataClientKey;
  public static final ApiClientBase.ClientKey<PlaceDetectionClient> placeDetectionClientKey;
  public static final ApiClientBase<PlacesOptions> geoDataApi;
  public static final ApiClientBase<PlacesOptions> placeDetectionApi;
  public static final PlacesApi placesApi;
  public static final PlacesApiOptions placesApiOptions = new NoPlacesOptions();
  
  static
  {
    // The keys must be assigned before the APIs that take them; swapping this order would pass
    // null keys to the ApiClientBase constructors.
    geoDataClientKey = new ApiClientBase.ClientKey<>();
    placeDetectionClientKey = new ApiClientBase.ClientKey<>();
    geoDataApi = new ApiClientBase<>("Places.GEO_DATA_API", new PlacesClient.ClientBuilder(), geoDataClientKey);
    placeDetectionApi = new ApiClientBase<>("Places.PLACE_DETECTION_API", new PlaceDetectionClient.ClientBuilder(), placeDetectionClientKey);
    placesApi = new PlacesApiImpl();
  }
}
