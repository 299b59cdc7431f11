// Stand-in for Google Play services' places client (Places.GEO_DATA_API). It has no places
// service: predictions and place look-ups hand on to Android's Geocoder. A prediction's place id
// is its full address, which getPlaceById looks up again.
package com.solrerio;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.internal.AutocompletePredictionEntity;
import com.google.android.gms.location.places.internal.AutocompletePredictionEntity.SubstringEntity;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The bounds and filter of an autocomplete request are ignored, where the places service uses them
 * to bias or restrict the predictions. getPlaceById looks up one id at a time, each only after the
 * last has answered, instead of sending one request, and the first failed look-up answers the
 * whole call with that failure alone. A place built from a found address takes only its name and
 * coordinates from the Geocoder; its other fields are fixed. Without a Geocoder on the device
 * every request fails with the error status.
 */
public class PlacesClient extends GmsClient {
    private static final String TAG = "PlacesClient";
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_NETWORK_ERROR = 7;
    private static final int STATUS_ERROR = 13;
    private static final int DEFAULT_RESULT_LIMIT = 5;

    private final PlacesOptions options;

    public static final class ClientBuilder extends ApiClientBase.ClientBuilder<PlacesClient, PlacesOptions> {
        @Override
        public PlacesClient buildClient(Context context, Looper looper, ClientSettings clientSettings, PlacesOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new PlacesClient(context, looper, connectionCallbacks, options);
        }
    }

    PlacesClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, PlacesOptions options) {
        super(context, looper, connectionCallbacks);
        this.options = options;
    }

    public void getAutocompletePredictions(final PlacesCallbacks callbacks, final String query, LatLngBounds bounds, AutocompleteFilter filter) {
        lookUp(query, resultLimit(), new Found() {
            @Override
            public void onFound(List<Address> addresses, int statusCode) {
                List<Object[]> rows = new ArrayList<>();
                for (Address address : addresses) {
                    rows.add(new Object[]{marshall(toPrediction(address, query))});
                }
                try {
                    callbacks.onAutocompletePrediction(holder(rows, statusCode));
                } catch (RemoteException e) {
                    Log.w(TAG, "Callback failed", e);
                }
            }
        });
    }

    public void getPlaceById(PlacesCallbacks callbacks, List<String> placeIds) {
        fetchPlaces(callbacks, placeIds, 0, new ArrayList<Object[]>());
    }

    /** Looks the places up one after the other, from the index on, and then answers. */
    private void fetchPlaces(final PlacesCallbacks callbacks, final List<String> placeIds, final int index, final List<Object[]> rows) {
        if (index == placeIds.size()) {
            try {
                callbacks.onPlacesFetched(holder(rows, STATUS_SUCCESS));
            } catch (RemoteException e) {
                Log.w(TAG, "Callback failed", e);
            }
            return;
        }
        final String placeId = placeIds.get(index);
        lookUp(placeId, 1, new Found() {
            @Override
            public void onFound(List<Address> addresses, int statusCode) {
                if (statusCode != STATUS_SUCCESS) {
                    try {
                        callbacks.onPlacesFetched(DataHolder.hx(statusCode));
                    } catch (RemoteException e) {
                        Log.w(TAG, "Callback failed", e);
                    }
                    return;
                }
                for (Address address : addresses) {
                    rows.add(new Object[]{marshall(toPlace(address, placeId))});
                }
                fetchPlaces(callbacks, placeIds, index + 1, rows);
            }
        });
    }

    private static DataHolder holder(List<Object[]> rows, int statusCode) {
        return statusCode == STATUS_SUCCESS ? new DataHolder(new String[]{"data"}, rows, STATUS_SUCCESS, null) : DataHolder.hx(statusCode);
    }

    private int resultLimit() {
        return options != null && options.resultLimit > 0 ? options.resultLimit : DEFAULT_RESULT_LIMIT;
    }

    /** Receives the addresses found for a text, or none and the failure's status code. */
    private interface Found {
        void onFound(List<Address> addresses, int statusCode);
    }

    /** Hands the text on to the Geocoder: its listener form where there is one, else off the main thread. */
    private void lookUp(final String text, final int max, final Found found) {
        if (!Geocoder.isPresent()) {
            found.onFound(Collections.<Address>emptyList(), STATUS_ERROR);
            return;
        }
        Locale locale = options != null && options.language != null ? new Locale(options.language, options.country != null ? options.country : "") : Locale.getDefault();
        final Geocoder geocoder = new Geocoder(getContext(), locale);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(text, max, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    found.onFound(addresses, STATUS_SUCCESS);
                }

                @Override
                public void onError(String message) {
                    Log.w(TAG, "Geocoder failed: " + message);
                    found.onFound(Collections.<Address>emptyList(), STATUS_NETWORK_ERROR);
                }
            });
            return;
        }
        BackgroundExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses;
                try {
                    addresses = geocoder.getFromLocationName(text, max);
                } catch (IOException e) {
                    Log.w(TAG, "Geocoder failed: " + e.getMessage());
                    found.onFound(Collections.<Address>emptyList(), STATUS_NETWORK_ERROR);
                    return;
                }
                found.onFound(addresses != null ? addresses : Collections.<Address>emptyList(), STATUS_SUCCESS);
            }
        });
    }

    private static String fullText(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            sb.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
        }
        if (sb.length() == 0 && address.getFeatureName() != null) {
            sb.append(address.getFeatureName());
        }
        return sb.toString();
    }

    private static AutocompletePredictionEntity toPrediction(Address address, String query) {
        String full = fullText(address);
        String primary = address.getFeatureName() != null ? address.getFeatureName() : full;
        StringBuilder secondary = new StringBuilder();
        for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
            if (part != null && !part.equals(primary)) {
                secondary.append(secondary.length() == 0 ? "" : ", ").append(part);
            }
        }
        return new AutocompletePredictionEntity(0, full, new ArrayList<Integer>(), 0, full, matches(full, query), primary, matches(primary, query), secondary.toString(), matches(secondary.toString(), query));
    }

    /** Where the query stands in the text, ignoring case. */
    private static ArrayList<SubstringEntity> matches(String text, String query) {
        ArrayList<SubstringEntity> found = new ArrayList<>();
        int at = query == null || query.isEmpty() ? -1 : text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (at >= 0) {
            found.add(new SubstringEntity(0, at, query.length()));
        }
        return found;
    }

    private static PlaceEntity toPlace(Address address, String placeId) {
        String name = address.getFeatureName() != null ? address.getFeatureName() : fullText(address);
        LatLng latLng = address.hasLatitude() && address.hasLongitude() ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
        return new PlaceEntity(0, placeId, new ArrayList<Integer>(), new ArrayList<Integer>(), null, name, null, null, null, new ArrayList<String>(), latLng, 0f, null, null, null, false, -1f, -1, System.currentTimeMillis(), null);
    }

    private static byte[] marshall(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
