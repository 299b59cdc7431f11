/*
 * Turns a Location into a place name with the platform Geocoder, asking for at most one address in
 * the default locale. IOException and IllegalArgumentException from the lookup are logged and
 * reported as a null error, and the method returns there. Otherwise the first address with a
 * locality wins, with its admin area as the fallback. An empty list, or addresses with neither
 * field, also end in a null error. Each path ends in exactly one onSuccess or onError call.
 */
package com.solrerio;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.internal.$Gson$Preconditions;
import com.portfolio.platform.PortfolioApp;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ReverseGeocodeUseCase extends UseCase<ReverseGeocodeUseCase.ReverseGeocodeRequest, ReverseGeocodeUseCase.ReverseGeocodeResponse, UseCase.ErrorValue> {
    private static final String TAG = ReverseGeocodeUseCase.class.getSimpleName();

    public  ReverseGeocodeUseCase(PortfolioApp context) {
        this.context = context;
    }
    private Context context;

    protected void reverseGeocode(ReverseGeocodeRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // getFromLocation is a blocking call, so the whole lookup runs on the calling thread and
        // reports before this method returns.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        // The list starts as null so that the check below also covers a geocoder that returned no
        // list at all.
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(
                    requestValues.getLocation().getLatitude(),
                    requestValues.getLocation().getLongitude(), 1);
        } catch (IOException ioException) {
            Log.e(TAG, "IOException in getFromLocation()");
            ioException.printStackTrace();
            getUseCaseCallback().onError(null);
            return;
        } catch (IllegalArgumentException illegalArgumentException) {
            String errorString = "Illegal arguments " +
                    Double.toString(requestValues.getLocation().getLatitude()) +
                    " , " + Double.toString(requestValues.getLocation().getLongitude()) +
                    " passed to address service";
            MFLogger.e(TAG, errorString);
            illegalArgumentException.printStackTrace();
            getUseCaseCallback().onError(null);
            return;
        }

        // The size check treats an empty result the same as a null one: both end in a null error.
        if (addressList == null || addressList.size() <= 0) {
            getUseCaseCallback().onError(null);
        } else {
            // For each address, locality is preferred over admin area. For example, an address
            // with no locality but an admin area reports the admin area. With maxResults 1 the
            // list holds at most one address.
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getLocality() != null) {
                    getUseCaseCallback().onSuccess(new ReverseGeocodeResponse(addressList.get(i).getLocality()));
                    return;
                } else if (addressList.get(i).getAdminArea() != null) {
                    getUseCaseCallback().onSuccess(new ReverseGeocodeResponse(addressList.get(i).getAdminArea()));
                    return;
                }
            }
            // This is reached only when no address had either field, so a success never carries a
            // null name.
            getUseCaseCallback().onError(null);
        }
    }

    @Override
    protected void executeUseCase(ReverseGeocodeRequest requestValues) {
        reverseGeocode(requestValues);
    }

    public static final class ReverseGeocodeResponse implements ResponseValue {
        private final String address;

        /**
         * The constructor is private, so only the enclosing use case builds responses, and it
         * passes only non-null locality or admin-area names.
         */
        private ReverseGeocodeResponse(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }
    }

    public static final class ReverseGeocodeRequest implements RequestValues {
        private Location location;

        public ReverseGeocodeRequest(Location location) {
            // A null Location fails here, before any Geocoder is created.
            this.location = $Gson$Preconditions.checkNotNull(location);
        }

        public Location getLocation() {
            return location;
        }
    }
}
