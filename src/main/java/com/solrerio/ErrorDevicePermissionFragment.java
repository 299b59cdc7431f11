package com.solrerio;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.skagen.connected.R;

/**
 * Scanning for the watch needs the location permission: the main button asks for it, and the
 * host closes once it is granted (request code 123).
 */
public class ErrorDevicePermissionFragment extends BaseCardFragment {
    public static ErrorDevicePermissionFragment newInstance() {
        return new ErrorDevicePermissionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_device_permission;
    }

    @Override
    protected void onPrimaryAction(ErrorOnboardingActivity activity) {
        // Only coarse location is asked for. The host picks out the result by request code 123, so
        // both places must change together.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
    }
}
