/*
 * Shows how close the watch is and offers two actions: make it buzz, or open the map of its last
 * known place. The device id travels in the fragment arguments set by newInstance and is read back
 * when the map button opens DeviceMapActivity. The presenter is given through setPresenter,
 * started on resume and stopped on pause; it reports proximity through showProximity and the buzz
 * outcome through showLocateResult.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;
import com.skagen.connected.R;

/**
 * How close the watch is, a button that makes it buzz and one that shows where it was last seen.
 */
public class DeviceLocateProximityFragment extends Fragment implements DeviceLocateContract.View {
    /**
     * Argument key for the serial of the watch; read back only by the map button.
     */
    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private DeviceLocatePresenter presenter;
    private TextView proximityText;

    public static DeviceLocateProximityFragment newInstance(String deviceId) {
        DeviceLocateProximityFragment fragment = new DeviceLocateProximityFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_locate, container, false);
        proximityText = (TextView) view.findViewById(R.id.tv_proximity);
        view.findViewById(R.id.bt_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter to make the watch buzz; the outcome arrives later in
                // showLocateResult.
                presenter.locateDevice();
            }
        });
        view.findViewById(R.id.bt_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the arguments from newInstance; a fragment made another way has no
                // arguments and this call fails.
                DeviceMapActivity.start(getActivity(), getArguments().getString(EXTRA_DEVICE_ID));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting in onResume and stopping in onPause keeps scanning limited to the time the
        // screen is visible.
        presenter.start();
    }

    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
    }

    @Override
    public void setPresenter(DeviceLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProximity(int proximityResId) {
        // Sets the localized text for whichever of the three proximity strings the presenter
        // chose.
        Localization.setLocalizedText(proximityText, proximityResId);
    }

    @Override
    public void showLocateResult(boolean success) {
        // The result can arrive after the fragment left its activity; no toast is shown then.
        if (isAdded()) {
            Toast.makeText(getActivity(), Localization.getLocalizedString(getActivity(), success ? R.string.locate_device_buzzing : R.string.locate_device_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
