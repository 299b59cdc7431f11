/*
 * Resolves a place id to its coordinates. executeUseCase hands the request to fetchPlaceLatLng,
 * which asks Places.placesApi for the place using the request's GoogleApiClient and then returns;
 * the answer comes later through a result callback. That callback casts the Result to PlaceBuffer.
 * It reports the first place's LatLng as a success, or a null error when the lookup failed or
 * found nothing, and releases the buffer in both cases.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.google.gson.internal.$Gson$Preconditions;

public class GetPlaceLatLngUseCase extends UseCase<GetPlaceLatLngUseCase.PlaceLatLngRequest, GetPlaceLatLngUseCase.PlaceLatLngResponse, UseCase.ErrorValue> {
    private static final String TAG = GetPlaceLatLngUseCase.class.getSimpleName();
    private Context context;

    public GetPlaceLatLngUseCase(PortfolioApp context) {
        this.context = context;
    }

    protected void fetchPlaceLatLng(PlaceLatLngRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // Success or error is reported only from onPlaceBufferResult inside this callback, never
        // directly by this method.
        Places.placesApi.getPlaceById(requestValues.getGoogleApiClient(), requestValues.getPlaceId()).setResultCallback(new ResultListener() {
            @Override
            public void onResult(Result result) {
                onPlaceBufferResult((PlaceBuffer) result);
            }

            public void onPlaceBufferResult(PlaceBuffer places) {
                // Both checks are needed because a successful status can still come with an empty
                // buffer. Only index 0 is read, so any further places are ignored.
                if (places.getStatus().isSuccess() && places.getCount() > 0) {
                    final Place myPlace = places.getPlace(0);
                    Log.i(TAG, "Place found: " + myPlace.getName());
                    getUseCaseCallback().onSuccess(new PlaceLatLngResponse(myPlace.getLatLng()));
                } else {
                    Log.e(TAG, "Place not found");
                    getUseCaseCallback().onError(null);
                }
                // This runs after the LatLng has been passed into the response, on success and
                // failure alike, so the buffer is released only once its data has been read.
                places.release();
            }
        });
    }

    @Override
    protected void executeUseCase(PlaceLatLngRequest requestValues) {
        fetchPlaceLatLng(requestValues);
    }

    public static final class PlaceLatLngResponse implements ResponseValue {
        private LatLng mLatLng;

        public PlaceLatLngResponse(LatLng latLng) {
            // A null LatLng is rejected by throwing, so every response built here carries
            // coordinates.
            mLatLng = $Gson$Preconditions.checkNotNull(latLng);
        }

        public LatLng getLatLng() {
            return mLatLng;
        }
    }

    public static final class PlaceLatLngRequest implements RequestValues {
        private final GoogleApiClient googleApiClient;
        private final String placeId;

        public PlaceLatLngRequest(GoogleApiClient googleApiClient, String placeId) {
            // Both values are required up front, so a missing client or place id fails here,
            // before any lookup starts.
            this.googleApiClient = $Gson$Preconditions.checkNotNull(googleApiClient);
            this.placeId = $Gson$Preconditions.checkNotNull(placeId);
        }

        public GoogleApiClient getGoogleApiClient() {
            return googleApiClient;
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
