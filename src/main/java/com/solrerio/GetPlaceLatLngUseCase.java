package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Looks up a place id through the given API client and returns the coordinates of the first place
 * found.
 */
public class GetPlaceLatLngUseCase extends UseCase<GetPlaceLatLngUseCase.PlaceLatLngRequest, GetPlaceLatLngUseCase.PlaceLatLngResponse> {
    private static final String TAG = GetPlaceLatLngUseCase.class.getSimpleName();
    private Context context;

    public GetPlaceLatLngUseCase(PortfolioApp context) {
        this.context = context;
    }

    protected void fetchPlaceLatLng(PlaceLatLngRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        azn.bvq.a(requestValues.getGoogleApiClient(), requestValues.getPlaceId()).a(new amg() {
            @Override
            public void onResult(amf result) {
                onPlaceBufferResult((azh) result);
            }

            public void onPlaceBufferResult(azh places) {
                // A result counts as found only if the status check passes and at least one place
                // is returned. Otherwise it is reported as an error.
                if (places.Ix().Iy() && places.getCount() > 0) {
                    final azg myPlace = places.ke(0);
                    Log.i(TAG, "Place found: " + myPlace.getName());
                    getUseCaseCallback().onSuccess(new PlaceLatLngResponse(myPlace.getLatLng()));
                } else {
                    Log.e(TAG, "Place not found");
                    getUseCaseCallback().onError(null);
                }
                // The buffer is released on both the success and the failure path, after the
                // callback has run.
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
            // A null LatLng from the place is rejected here and is not passed on.
            mLatLng = bkq.am(latLng);
        }

        public LatLng getLatLng() {
            return mLatLng;
        }
    }

    public static final class PlaceLatLngRequest implements RequestValues {
        private final amc googleApiClient;
        private final String placeId;

        public PlaceLatLngRequest(amc googleApiClient, String placeId) {
            // Both the client and the place id are required. A null client is rejected, even if
            // placeId is set.
            this.googleApiClient = bkq.am(googleApiClient);
            this.placeId = bkq.am(placeId);
        }

        public amc getGoogleApiClient() {
            return googleApiClient;
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
