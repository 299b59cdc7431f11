/*
 * Edits commute-time settings through a CommuteTimeContract presenter. The fragment binds its
 * views and builds a Google API client used both for place autocomplete and for the device's last
 * known location. It forwards checkbox clicks, the picked destination and that location to the
 * presenter. The presenter draws state back through showSettings, showTimeFormat, playHands and
 * the progress methods, and ends the screen with close. setPresenter must run before onResume,
 * because onResume, onPause and every click handler call presenter without a null check.
 */
package com.portfolio.platform.ui.microapp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrerio.AutocompletePrediction;
import com.solrerio.BaseFragment;
import com.solrerio.CommuteTimeContract;
import com.solrerio.GoogleApiClient;
import com.solrerio.LocationServices;
import com.solrerio.PlacesAdapter;
import com.solrerio.Places;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;
import com.portfolio.platform.view.FlexibleTextView;
import com.skagen.connected.R;

/**
 * One instance is the view for the presenter and also its own listener for checkbox clicks,
 * autocomplete picks and client connection events, so all of them arrive on this object.
 */
public class CommuteFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, CommuteTimeContract.View {
    public static String TAG = CommuteFragment.class.getSimpleName();

    /**
     * mMinsCb and mEtaCb act as one exclusive pair: resetTimeFormatCheckbox clears both, then
     * showTimeFormat checks the one that matches.
     */
    @BindView(R.id.mins_cb)
    CheckBox mMinsCb;
    @BindView(R.id.eta_cb)
    CheckBox mEtaCb;
    @BindView(R.id.avoid_tolls)
    CheckBox mAvoidTollsCb;
    @BindView(R.id.autocomplete_places)
    protected AutoCompleteTextView mAutocompleteView;
    /**
     * The button's state is shown by alpha and clickability rather than setEnabled;
     * setSetButtonDisabled is the only place that changes it.
     */
    @BindView(R.id.set_btn)
    protected FlexibleTextView mSetBtn;
    /**
     * Shows the value pushed by playHands as hour:minute.
     */
    @BindView(R.id.current_value_tv)
    FlexibleTextView mCurrentValue;

    // Google API
    protected GoogleApiClient googleApiClient;

    // Bounds passed to the places autocomplete adapter
    private static final LatLngBounds defaultBounds = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
    /**
     * Created in onViewCreated over googleApiClient, so it exists only after the client is built;
     * onItemClick looks predictions up in it by position.
     */
    private PlacesAdapter placesAdapter;
    /**
     * Null until setPresenter runs; the lifecycle and click methods assume it is set.
     */
    CommuteTimeContract.Presenter presenter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = layoutInflater.inflate(R.layout.commute_time_fragment, viewGroup, false);
        // Must run before onViewCreated, which uses the @BindView fields straight away.
        unbinder = ButterKnife.bind(this, v);

        // Registers this fragment for connection callbacks and failures and adds Places.geoDataApi
        // and LocationServices.API; onConnected can only read a location once this client has
        // connected.
        googleApiClient = new GoogleApiClient
                .Builder(getContext())
                .enableAutoManage(getActivity(), 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApiWithoutOptions(Places.geoDataApi)
                .addApiWithoutOptions(LocationServices.API)
                .build();
        // The connection completes later, and the location is read in onConnected.
        googleApiClient.connect();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three checkboxes share onClick, which tells them apart by view id.
        mMinsCb.setOnClickListener(this);
        mEtaCb.setOnClickListener(this);
        mAvoidTollsCb.setOnClickListener(this);

        mAutocompleteView.setOnItemClickListener(this);
        // The adapter shares googleApiClient and the fixed defaultBounds; the last argument is
        // passed as null.
        placesAdapter = new PlacesAdapter(getContext(), googleApiClient, defaultBounds, null);
        mAutocompleteView.setAdapter(placesAdapter);
    }

    @Override
    public void setPresenter(CommuteTimeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        MFLogger.d(TAG, "onResume");
        super.onResume();
        googleApiClient.connect();
        // Starts the presenter on every resume; onPause stops it again, so start and stop stay
        // paired.
        presenter.start();
    }

    @Override
    public void onPause() {
        MFLogger.d(TAG, "onPause");
        super.onPause();
        // The presenter is stopped before the client it may rely on is disconnected.
        presenter.stop();
        googleApiClient.disconnect();
    }

    /**
     * Creates a new instance of this fragment.
     */
    public static CommuteFragment newInstance() {
        // No arguments bundle is attached; all state comes from the presenter after setPresenter.
        CommuteFragment commuteFragment = new CommuteFragment();
        return commuteFragment;
    }

    /**
     * Clearing both first leaves only the format that showTimeFormat checks afterwards.
     */
    private void resetTimeFormatCheckbox() {
        mMinsCb.setChecked(false);
        mEtaCb.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so isChecked() here already
        // holds the new state.
        switch (v.getId()) {
            case R.id.mins_cb:
                // Only the chosen format goes to the presenter; the pair of boxes is made
                // exclusive when showTimeFormat runs, not here.
                presenter.setTimeFormat(CommuteTimeSettings.TIME_FORMAT.MINUTE);
                break;
            case R.id.eta_cb:
                presenter.setTimeFormat(CommuteTimeSettings.TIME_FORMAT.ETA);
                break;
            case R.id.avoid_tolls:
                presenter.setIsAvoidTolls(mAvoidTollsCb.isChecked());
            default:
                break;
        }
    }

    @OnClick(R.id.set_btn)
    public void onSetClick() {
        // Only asks the presenter for the duration; destination, format and tolls were handed over
        // as each one changed.
        presenter.getDurationTime();
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelClick() {
        // Same outcome as close(false): RESULT_CANCELED goes to the caller and the activity
        // finishes.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem may return null; then the tap changes nothing.
        final AutocompletePrediction item = placesAdapter.getItem(position);
        if (item != null) {
            // getPrimaryText(null) is called with no style, and the plain text becomes the
            // destination.
            final CharSequence primaryText = item.getPrimaryText(null);
            presenter.setDestination(primaryText.toString());
            MFLogger.i(TAG, "Autocomplete item selected: " + primaryText);
            // Passing false enables the button; the field also holds the picked text now, so it
            // stays enabled either way.
            setSetButtonDisabled(false);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        MFLogger.d(TAG, "onConnected");
        // Either fine or coarse permission is enough. With neither, no location reaches the
        // presenter.
        if (ActivityCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // The cached fix can be null when none is stored yet; then nothing is sent and the
            // presenter keeps what it had.
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                MFLogger.d(TAG, "onConnected location long " + location.getLongitude() + ", lat " + location.getLatitude());
                presenter.setLocation(location);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        MFLogger.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void showTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat) {
        MFLogger.d(TAG, "showTimeFormat timeFormat " + timeFormat);
        resetTimeFormatCheckbox();
        // A null timeFormat makes this switch throw NullPointerException.
        switch (timeFormat) {
            case ETA:
                mEtaCb.setChecked(true);
                break;
            case MINUTE:
                mMinsCb.setChecked(true);
                break;
        }

    }

    @Override
    public void showSettings(CommuteTimeSettings commuteTimeSettings) {
        MFLogger.d(TAG, "showCommuteTimeSettings");
        // The text is set before setSetButtonDisabled runs, because that method reads the field.
        mAutocompleteView.setText(commuteTimeSettings.getDestination(), null);
        showTimeFormat(commuteTimeSettings.getTimeFormat());
        mAvoidTollsCb.setChecked(commuteTimeSettings.isIsAvoidTolls());
        // Example: a saved destination of "Work" leaves the button enabled despite the true
        // argument; an empty destination leaves it at alpha 0.5 and unclickable.
        setSetButtonDisabled(true);
    }

    @Override
    public void close(boolean isSuccess) {
        if (isSuccess) {
            getActivity().setResult(Activity.RESULT_OK);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void playHands(int hour, int minute) {
        // No zero padding: hour 9 and minute 5 show as "9:5".
        mCurrentValue.setText(hour + ":" + minute);
    }

    @Override
    public void showProgress() {
        MFLogger.d(TAG, "showLoading");
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        MFLogger.d(TAG, "hideLoading");
        hideLoadingDialog();
    }

    // The button stays enabled whenever the autocomplete field has text
    private void setSetButtonDisabled(boolean isDisabled) {
        MFLogger.d(TAG, "disableSetBtn");
        if (isDisabled) {
            mSetBtn.setAlpha(0.5f);
            mSetBtn.setClickable(false);
        } else {
            mSetBtn.setAlpha(1.0f);
            mSetBtn.setClickable(true);
        }
        // The text check runs last and overrides isDisabled, so a non-empty field always ends with
        // the button at alpha 1.0 and clickable.
        if (!TextUtils.isEmpty(mAutocompleteView.getEditableText().toString())) {
            mSetBtn.setAlpha(1.0f);
            mSetBtn.setClickable(true);
        }
    }
}
