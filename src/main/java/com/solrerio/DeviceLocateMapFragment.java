/*
 * Shows where and when the watch was last seen and lets the user open that place in a maps app.
 * The HybridMapPresenter is handed in through setPresenter and is started on resume and stopped on
 * pause; it answers through showLocation, showAddress or showNoLocation. The directions button
 * stays disabled until showLocation has stored a geo URI, so the click handler never starts an
 * intent without a place.
 */
package com.solrerio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.skagen.connected.R;

import java.util.Locale;

/**
 * Where and when the watch was last seen; the directions button hands the place to a maps app.
 */
public class DeviceLocateMapFragment extends Fragment implements DeviceMapContract.View {
    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private HybridMapPresenter presenter;
    private TextView addressText;
    private TextView timeText;
    private View directionsButton;
    /**
     * The geo URI of the last location; set only by showLocation, together with enabling the
     * directions button.
     */
    private Uri place;

    public static DeviceLocateMapFragment newInstance(String deviceId) {
        DeviceLocateMapFragment fragment = new DeviceLocateMapFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_map, container, false);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        directionsButton = view.findViewById(R.id.bt_directions);
        // Disabled until a location exists, because place is still null at this point.
        directionsButton.setEnabled(false);
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, place));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must have been set before the fragment resumes; start and stop are paired
        // with the visible lifetime.
        presenter.start();
    }

    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
    }

    @Override
    public void setPresenter(HybridMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLocation(double latitude, double longitude, long time) {
        // Presenter answers can arrive after the fragment is detached; the views are left alone
        // then.
        if (!isAdded()) {
            return;
        }
        // Locale.US keeps the decimal point in the numbers, so a comma locale cannot break the
        // URI; 48.85,2.35 gives "geo:48.850000,2.350000?q=48.850000,2.350000", the query placing a
        // pin there.
        place = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", latitude, longitude, latitude, longitude));
        // Coordinates to five places stand in for the address until showAddress replaces them.
        addressText.setText(String.format(Locale.US, "%.5f, %.5f", latitude, longitude));
        // Relative to now with minute resolution, e.g. a time 300 000 ms ago reads as about five
        // minutes ago.
        timeText.setText(DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        directionsButton.setEnabled(true);
    }

    @Override
    public void showAddress(String address) {
        if (isAdded()) {
            addressText.setText(address);
        }
    }

    @Override
    public void showNoLocation() {
        if (isAdded()) {
            // Shown when the watch has no known location; the directions button keeps its disabled
            // state.
            Localization.setLocalizedText(addressText, R.string.device_location_unknown);
        }
    }
}
