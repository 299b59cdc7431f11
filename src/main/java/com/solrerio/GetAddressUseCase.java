/*
 * Turns a latitude and longitude into one text address using the platform Geocoder with the
 * default locale. Only the first match is used, and its address lines are joined with commas. A
 * lookup failure or an empty result calls onError with a null value.
 */
package com.solrerio;

import android.location.Address;
import android.location.Geocoder;

import com.portfolio.platform.PortfolioApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The street address of a place, from the platform's geocoder; fails when none is known.
 */
public class GetAddressUseCase extends UseCase<GetAddressUseCase.GetAddressRequest, String, UseCase.ErrorValue> {

    public static final class GetAddressRequest implements RequestValues {
        private final double latitude;
        private final double longitude;

        public GetAddressRequest(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Inject
    GetAddressUseCase() {
    }

    @Override
    protected void executeUseCase(GetAddressRequest request) {
        List<Address> addresses = null;
        try {
            // Asks for at most one result. Geocoder throws IOException when its service fails and
            // IllegalArgumentException for a latitude outside -90..90 or a longitude outside
            // -180..180; both become the error path below.
            addresses = new Geocoder(PortfolioApp.getInstance(), Locale.getDefault()).getFromLocation(request.latitude, request.longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
            addresses = null;
        }
        if (addresses == null || addresses.isEmpty()) {
            getUseCaseCallback().onError(null);
            return;
        }
        Address address = addresses.get(0);
        List<String> lines = new ArrayList<>();
        // getMaxAddressLineIndex is an index, hence <=, and it is -1 when the address has no
        // lines, so the loop then adds nothing and the result is an empty string.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        // Two lines A and B become "A, B".
        getUseCaseCallback().onSuccess(android.text.TextUtils.join(", ", lines));
    }
}
