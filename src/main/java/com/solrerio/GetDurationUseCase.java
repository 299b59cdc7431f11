/*
 * Works in two stages. First the destination text is geocoded to a single Address; then answer
 * gives the origin, that address's coordinates and the avoid-tolls flag to DirectionsClient and
 * reports the returned long in a GetDurationResponseValue. On API 33 and later the geocoder
 * answers through a listener, so the result may arrive after executeUseCase has returned; earlier
 * versions block inside executeUseCase. Geocoding failures and empty results end in onError with a
 * null value.
 */
package com.solrerio;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Travel time from a point to a destination named as the user picked it: the destination is
 * looked up with the Geocoder and the route service gives the time, in seconds. A destination that
 * is not found, or a failed look-up, is reported as an error.
 */
public class GetDurationUseCase extends UseCase<GetDurationUseCase.GetDurationRequestValues, GetDurationUseCase.GetDurationResponseValue, UseCase.ErrorValue> {
    private static final String TAG = GetDurationUseCase.class.getSimpleName();

    @Override
    protected void executeUseCase(final GetDurationRequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase - destination=" + requestValues.getDestination());
        Geocoder geocoder = new Geocoder(PortfolioApp.getInstance(), Locale.getDefault());
        try {
            // The listener form of getFromLocationName exists only from API 33 (TIRAMISU); the
            // older blocking call is used below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Asks for at most one match, and only the first is ever read in answer.
                geocoder.getFromLocationName(requestValues.getDestination(), 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        answer(requestValues, addresses);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Listener failures bypass the catch below, so they need their own onError
                        // call.
                        MFLogger.e(TAG, "executeUseCase - look-up failed: " + errorMessage);
                        getUseCaseCallback().onError(null);
                    }
                });
            } else {
                // The blocking call runs on the caller's thread, so calling it from the main
                // thread stalls the UI for the length of the lookup.
                answer(requestValues, geocoder.getFromLocationName(requestValues.getDestination(), 1));
            }
        } catch (IOException | IllegalArgumentException e) {
            MFLogger.e(TAG, "executeUseCase - look-up failed: " + e);
            getUseCaseCallback().onError(null);
        }
    }

    private void answer(GetDurationRequestValues requestValues, List<Address> addresses) {
        // Address.getLatitude and getLongitude throw IllegalStateException when unset, so a match
        // without coordinates is treated as not found instead of crashing.
        if (addresses == null || addresses.isEmpty() || !addresses.get(0).hasLatitude() || !addresses.get(0).hasLongitude()) {
            MFLogger.d(TAG, "answer - destination not found");
            getUseCaseCallback().onError(null);
            return;
        }
        Address destination = addresses.get(0);
        // The origin comes from the request and the destination from the geocoded address; no
        // check is made on the value returned.
        long duration = DirectionsClient.getDuration(requestValues.getLatitude(), requestValues.getLongitude(),
                destination.getLatitude(), destination.getLongitude(), requestValues.isAvoidTolls());
        getUseCaseCallback().onSuccess(new GetDurationResponseValue(duration));
    }

    /**
     * The origin point is held as raw degrees and the destination as free text to be geocoded;
     * avoidTolls is only forwarded to DirectionsClient.
     */
    public static final class GetDurationRequestValues implements UseCase.RequestValues {
        private final double latitude;
        private final double longitude;
        private final String destination;
        private final boolean avoidTolls;

        public GetDurationRequestValues(double latitude, double longitude, String destination, boolean avoidTolls) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.destination = destination;
            this.avoidTolls = avoidTolls;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getDestination() {
            return destination;
        }

        public boolean isAvoidTolls() {
            return avoidTolls;
        }
    }

    public static final class GetDurationResponseValue implements UseCase.ResponseValue {
        /**
         * Holds whatever DirectionsClient returned, unchanged.
         */
        private final long duration;

        GetDurationResponseValue(long duration) {
            this.duration = duration;
        }

        /**
         * @return the travel time in seconds
         */
        public long getDuration() {
            return duration;
        }
    }
}
