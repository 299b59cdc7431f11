/*
 * Edits weather micro-app settings through a WeatherContract presenter: checkbox clicks set the
 * display format, the temperature unit and whether to use the current location, and an
 * autocomplete list over a Google API client picks a named place instead. The location comes from
 * three sources: the client's cached fix on connect, live location updates, and a connectivity
 * receiver that resends the stored fix when a network is up. All three end in
 * presenter.updateCurrentLocation. The presenter draws state back through the show methods and
 * ends the screen with close. setPresenter must run before onResume, and onResume and onPause pair
 * the receiver and the location updates.
 */
package com.portfolio.platform.ui.microapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrerio.AutocompletePrediction;
import com.solrerio.BaseFragment;
import com.solrerio.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.solrerio.LocationServices;
import com.solrerio.PlacesAdapter;
import com.solrerio.WeatherContract;
import com.solrerio.Places;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.view.FlexibleTextView;
import com.skagen.connected.R;

/**
 * Use the {@link #newInstance} factory method to
 * create an instance of this fragment.
 */
public class WeatherFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, WeatherContract.View {

    /**
     * Used as the tag for every log call in this class.
     */
    public static final String TAG = WeatherFragment.class.getSimpleName();

    /**
     * mMinCb, mMaxCb, mRangeCb and mCurrentTempCb form the display-format group, cleared together
     * by resetDisplayFormatCheckbox.
     */
    @BindView(R.id.min_cb)
    CheckBox mMinCb;
    @BindView(R.id.max_cb)
    CheckBox mMaxCb;
    @BindView(R.id.range_cb)
    CheckBox mRangeCb;
    @BindView(R.id.current_temp_cb)
    CheckBox mCurrentTempCb;
    /**
     * mCelsiousCb and mFarienheitCb form the unit group, cleared by resetTempUnitCheckbox.
     */
    @BindView(R.id.celsius_cb)
    CheckBox mCelsiousCb;
    @BindView(R.id.farienheit_cb)
    CheckBox mFarienheitCb;
    /**
     * When checked, the set button asks for the current location instead of calling getWeather;
     * picking an autocomplete place unchecks it.
     */
    @BindView(R.id.use_current_location)
    protected CheckBox mCurrentLocationCb;
    @BindView(R.id.autocomplete_places)
    protected AutoCompleteTextView mAutocompleteView;
    @BindView(R.id.set_btn)
    FlexibleTextView mSetBtn;

    /**
     * Holds either one value from showCurrentValue or a "min - max" pair from showRangeValue.
     */
    @BindView(R.id.current_value_tv)
    FlexibleTextView mCurrentValue;

    /**
     * Set only while null, by onConnected from the cached fix or by the first onLocationChanged.
     * Once non-null it is never replaced, and it may still be null whenever it is passed to the
     * presenter.
     */
    private Location lastLocation;
    /**
     * Runs for each connectivity broadcast while registered between onResume and onPause.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no signed-in user, or no connected network, the broadcast is ignored; otherwise
            // the stored fix is resent with the false flag.
            if (MFUser.getCurrentUser(context) != null) {
                if (isNetworkAvailable(context)) {
                    presenter.updateCurrentLocation(lastLocation, false);
                }
            }
        }
    };

    // Google API
    protected GoogleApiClient googleApiClient;
    /**
     * Built once by createLocationRequest and reused by every startLocationUpdates call.
     */
    private LocationRequest locationRequest;

    // Bounds passed to the places autocomplete adapter
    private static final LatLngBounds defaultBounds = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
    /**
     * Null until setPresenter runs; the lifecycle, click and location paths all call it directly.
     */
    WeatherContract.Presenter presenter;
    private PlacesAdapter placesAdapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflate the layout for this fragment
        View v = layoutInflater.inflate(R.layout.weather_fragment, viewGroup, false);
        // Must run before onViewCreated, which uses the bound checkboxes straight away.
        unbinder = ButterKnife.bind(this, v);
        // The client serves both place autocomplete and the fused location calls; this fragment
        // receives its connection and failure events.
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(getActivity(), 0 /* clientId */, this)
                .addApiWithoutOptions(Places.geoDataApi)
                .addApiWithoutOptions(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
        // locationRequest has to exist before startLocationUpdates can run, either from
        // onConnected or from onResume.
        createLocationRequest();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // All seven checkboxes share onClick, which tells them apart by view id.
        mMinCb.setOnClickListener(this);
        mMaxCb.setOnClickListener(this);
        mCurrentTempCb.setOnClickListener(this);
        mRangeCb.setOnClickListener(this);
        mCelsiousCb.setOnClickListener(this);
        mFarienheitCb.setOnClickListener(this);
        mCurrentLocationCb.setOnClickListener(this);
        mAutocompleteView.setOnItemClickListener(this);
        // The adapter shares googleApiClient and the fixed defaultBounds; the last argument is
        // passed as null.
        placesAdapter = new PlacesAdapter(getContext(), googleApiClient, defaultBounds, null);
        mAutocompleteView.setAdapter(placesAdapter);
    }

    @Override
    public void onResume() {
        MFLogger.d(TAG, "onResume");
        super.onResume();
        // The presenter starts first. Updates resume here only if the client is already connected;
        // otherwise onConnected starts them.
        presenter.start();
        if (googleApiClient.isConnected()) {
            startLocationUpdates();
        }
        // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive can run right after registering
        // as well as on later changes.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        MFLogger.d(TAG, "onPause");
        super.onPause();
        presenter.stop();
        // stopLocationUpdates removes the listener only while the client is connected.
        stopLocationUpdates();
        // Unregistering here matches the register call in onResume; the receiver is never
        // registered twice in a row.
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onDestroy() {
        MFLogger.d(TAG, "onDestroy");
        super.onDestroy();
        // The bound fields are cleared here, so no view may be touched after onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        MFLogger.d(TAG, "onStop");
        super.onStop();
        // After this, onResume finds the client disconnected and does not restart location updates
        // by itself.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Creates a new instance of this fragment.
     */
    public static WeatherFragment newInstance() {
        WeatherFragment weatherFragment = new WeatherFragment();
        return weatherFragment;
    }

    @Override
    public void setPresenter(WeatherContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null active network counts as unavailable, so this returns false with no network at all.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The application context from the receiver is enough to get the connectivity service
        // here.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void resetDisplayFormatCheckbox() {
        MFLogger.d(TAG, "resetDisplayFormatCheckbox");
        mMinCb.setChecked(false);
        mMaxCb.setChecked(false);
        mRangeCb.setChecked(false);
        mCurrentTempCb.setChecked(false);
    }

    private void resetTempUnitCheckbox() {
        MFLogger.d(TAG, "resetTempUnit");
        mCelsiousCb.setChecked(false);
        mFarienheitCb.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        MFLogger.d(TAG, "onClick");
        switch (v.getId()) {
            case R.id.use_current_location:
                // The new checked state goes to the presenter. When the box is turned on, the
                // stored fix is sent at once, even if it is still null.
                presenter.setUseCurrentLocation(mCurrentLocationCb.isChecked());
                if (mCurrentLocationCb.isChecked()) {
                    presenter.updateCurrentLocation(lastLocation, false);
                }
                break;
            case R.id.celsius_cb:
                // Each unit or format click sends only its own value; the groups become exclusive
                // when showTempUnit or showDisplayFormat redraws them.
                presenter.setTempUnit(WeatherSettings.TEMP_UNIT.CELSIUS);
                break;
            case R.id.farienheit_cb:
                presenter.setTempUnit(WeatherSettings.TEMP_UNIT.FARIENHEIT);
                break;
            case R.id.max_cb:
                presenter.setDisplayFormat(WeatherSettings.DISPLAY_FORMAT.MAX);
                break;
            case R.id.min_cb:
                presenter.setDisplayFormat(WeatherSettings.DISPLAY_FORMAT.MIN);
                break;
            case R.id.range_cb:
                presenter.setDisplayFormat(WeatherSettings.DISPLAY_FORMAT.RANGE);
                break;
            case R.id.current_temp_cb:
                presenter.setDisplayFormat(WeatherSettings.DISPLAY_FORMAT.CURRENT_TEMP);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.set_btn)
    public void onSetClick() {
        // Three outcomes: box checked and client connected or connecting sends lastLocation with
        // the true flag; box checked and client idle only reconnects, and onConnected later sends
        // the fix with the false flag; box unchecked calls getWeather.
        if (mCurrentLocationCb.isChecked()) {
            if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
                presenter.updateCurrentLocation(lastLocation, true);
            } else {
                googleApiClient.connect();
            }
        } else {
            presenter.getWeather();
        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelClick() {
        MFLogger.d(TAG, "onCancelClick");
        // Same result as close(false): RESULT_CANCELED, then the activity finishes.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The failure is logged and shown as a short toast with the error code; nothing retries
        // the connection here.
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        Toast.makeText(getActivity(), "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles selection of an autocomplete suggestion.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem may return null; then the tap changes nothing.
        final AutocompletePrediction item = placesAdapter.getItem(position);
        if (item != null) {
            final CharSequence primaryText = item.getPrimaryText(null);
            presenter.setLocation(primaryText.toString());
            presenter.setPlaceId(item.getPlaceId());
            // Picking a place turns off the current location in the presenter and on screen.
            // setChecked does not fire the click listener, so onClick does not run again.
            presenter.setUseCurrentLocation(false);
            mCurrentLocationCb.setChecked(false);
            MFLogger.i(TAG, "Autocomplete item selected: " + primaryText);
        }
    }

    @Override
    public void showDisplayFormat(WeatherSettings.DISPLAY_FORMAT displayFormat) {
        MFLogger.d(TAG, "showDisplayFormat");
        resetDisplayFormatCheckbox();
        // A null displayFormat throws NullPointerException at this switch; any value without a
        // case leaves all four boxes unchecked.
        switch (displayFormat) {
            case RANGE:
                mRangeCb.setChecked(true);
                break;
            case MIN:
                mMinCb.setChecked(true);
                break;
            case MAX:
                mMaxCb.setChecked(true);
                break;
            case CURRENT_TEMP:
                mCurrentTempCb.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTempUnit(WeatherSettings.TEMP_UNIT tempUnit) {
        MFLogger.d(TAG, "showTempUnit tempUnit=" + tempUnit);
        resetTempUnitCheckbox();
        // As in showDisplayFormat, a null unit throws here and a value without a case leaves both
        // boxes unchecked.
        switch (tempUnit) {
            case CELSIUS:
                mCelsiousCb.setChecked(true);
                break;
            case FARIENHEIT:
                mFarienheitCb.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showWeatherSettings(WeatherSettings weatherSetttings) {
        MFLogger.d(TAG, "showWeatherSettings weatherSetttings location=" + weatherSetttings.getLocation());
        // Only the text, format and unit are redrawn; the current-location checkbox and the set
        // button are left as they are.
        mAutocompleteView.setText(weatherSetttings.getLocation(), null);
        showDisplayFormat(weatherSetttings.getDisplayFormat());
        showTempUnit(weatherSetttings.getTempUnit());
    }

    @Override
    public void close(boolean isSuccess) {
        MFLogger.d(TAG, "close isSuccess=" + isSuccess);
        // When the fragment is no longer attached, close does nothing and no result is set.
        if (getActivity() != null) {
            if (isSuccess) {
                getActivity().setResult(Activity.RESULT_OK);
            } else {
                getActivity().setResult(Activity.RESULT_CANCELED);
            }
            getActivity().finish();
        }
    }

    @Override
    public void showCurrentValue(String currentValue) {
        MFLogger.d(TAG, "showCurrentValue currentValue=" + currentValue);
        mCurrentValue.setText(currentValue);
    }

    @Override
    public void showRangeValue(String minValue, String maxValue) {
        MFLogger.d(TAG, "showRangeValue minValue=" + minValue + " maxValue=" + maxValue);
        // Example: "12" and "20" show as "12 - 20".
        mCurrentValue.setText(minValue + " - " + maxValue);
    }

    @Override
    public void showLoading() {
        MFLogger.d(TAG, "showLoading");
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        MFLogger.d(TAG, "hideLoading");
        hideLoadingDialog();
    }

    @Override
    public void setLocationText(String location) {
        // Replaces the field text only; presenter state and the current-location checkbox stay
        // unchanged.
        mAutocompleteView.setText(location);
    }

    private void createLocationRequest() {
        MFLogger.d(TAG, "createLocationRequest");
        locationRequest = new LocationRequest();
        // The values are passed to the request's methods as written; setSmallestDisplacement(50)
        // suppresses updates until the device has moved at least 50 metres.
        locationRequest.T(1000);
        locationRequest.U(1000);
        locationRequest.jS(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(50); // 50 meter.
    }

    protected void startLocationUpdates() {
        MFLogger.d(TAG, "startLocationUpdates");
        // Uses the application context, so the check does not depend on the fragment being
        // attached. With neither fine nor coarse permission, no updates are requested.
        if (ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        MFLogger.d(TAG, "onLocationChanged location=lat: " + location.getLatitude() + " long: " + location.getLongitude());
        // Only the first fix is stored and forwarded. Later fixes are logged and ignored while
        // updates keep running, so lastLocation does not follow movement.
        if (lastLocation == null) {
            lastLocation = location;
            presenter.updateCurrentLocation(lastLocation, false);
        }
    }

    protected void stopLocationUpdates() {
        MFLogger.d(TAG, "stopLocationUpdates");
        // Skipped when the client is not connected, for example after onStop has disconnected it.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        MFLogger.d(TAG, "onConnected");
        if (ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // On the first connection the cached fix is used and may be null, and the presenter
            // gets it anyway; with no cached fix, or on later connections, live updates are started.
            if (lastLocation == null) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                presenter.updateCurrentLocation(lastLocation, false);
                if (lastLocation == null) {
                    startLocationUpdates();
                }
            } else {
                startLocationUpdates();
            }
            // The presenter gets the client only when a location permission is granted, after the
            // location handling above.
            presenter.setGoogleApiClient(googleApiClient);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        MFLogger.d(TAG, "onConnectionSuspended");
        // Updates stop on suspension. Nothing here restarts them, so they come back only through
        // onConnected or onResume.
        stopLocationUpdates();
    }
}
