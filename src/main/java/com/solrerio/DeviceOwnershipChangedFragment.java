/*
 * Tells the user that a device's ownership changed. It shows the device name and serial, which
 * come from the arguments on first creation or from saved state after recreation. Its OK button
 * reports completion to the host activity. The host must implement ProgressListener, and the
 * reference to it is held only between attach and detach.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public class DeviceOwnershipChangedFragment extends Fragment implements View.OnClickListener {
    private final static String TAG = DeviceOwnershipChangedFragment.class.getSimpleName();
    private ProgressListener communicator;
    private String deviceSerial;
    private String deviceName;

    /**
     * Builds a DeviceOwnershipFragments with no arguments.
     */
    public static Fragment createFragment() {
        return new DeviceOwnershipFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes precedence over arguments. Missing saved keys become empty strings,
        // while missing arguments leave null, which the TextViews show as empty text.
        if (savedInstanceState != null) {
            deviceSerial = savedInstanceState.getString("device_serial", "");
            deviceName = savedInstanceState.getString("device_name", "");
        } else {
            Bundle arg = getArguments();
            if (arg != null) {
                deviceSerial = arg.getString("device_serial");
                deviceName = arg.getString("device_name");
            }
        }
        View layout = inflater.inflate(R.layout.fragment_device_ownership_changed, container, false);
        findViews(layout);
        bindContent();
        return layout;
    }

    private TextView tvContent1;
    private TextView tvDeviceName;
    private TextView tvDeviceSerial;
    private Button btnOk;

    private void findViews(View layout) {
        tvContent1 = (TextView) layout.findViewById(R.id.tv_content_1);
        tvDeviceName = (TextView) layout.findViewById(R.id.tv_content_device_name);
        tvDeviceSerial = (TextView) layout.findViewById(R.id.tv_content_device_serial);
        btnOk = (Button) layout.findViewById(R.id.btn_ok);
    }

    private void bindContent() {
        // Both format slots of the localized text are filled with empty strings, because name and
        // serial are shown in their own views. An empty or missing text skips formatting.
        String content1 = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.device_ownership_changed_content_1);
        if (!TextUtils.isEmpty(content1)) {
            String deviceNameText = "";
            String deviceSerialText = "";
            content1 = String.format(content1, deviceNameText, deviceSerialText);
        }
        tvContent1.setText(content1);
        tvDeviceName.setText(deviceName);
        tvDeviceSerial.setText(deviceSerial);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ProgressListener fails at attach time with a message naming the
        // context.
        try {
            communicator = (ProgressListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IActivityFragmentCommunicator");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        communicator = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys that onCreateView reads back.
        outState.putString("device_serial", deviceSerial);
        outState.putString("device_name", deviceName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Only the OK button is wired to this listener, and the host decides what
                // finishing means.
                communicator.onFinish();
                break;

            default:
                break;
        }
    }
}
