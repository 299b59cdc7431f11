/*
 * Shows the calibration-complete screen for one watch. It inflates a layout and loads a device
 * image into its icon view. The image URL is built from the given serial, and the default image
 * for that serial is passed as the placeholder. The brand decides the image style and whether the
 * status bar is recolored.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrerio.cloudimagelib.Constants;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

public class CalibrationCompleteFragment extends Fragment {

    private String serial;

    /**
     * Stores the serial directly on the new instance. onCreateView later reads it to build the
     * image URL and to pick the default image.
     */
    public static CalibrationCompleteFragment newInstance(String serial) {
        CalibrationCompleteFragment fragment = new CalibrationCompleteFragment();
        fragment.serial = serial;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calibrate_complete, container, false);
        // One brand gets the completed-watch image style with the calibration image type. Every
        // other brand gets the large style with the large device type.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            ImageView imgView = (ImageView) layout.findViewById(R.id.iv_device_icon);
            AssetDownloader.getInstance().loadImage(imgView, DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.WATCH_COMPLETED), DeviceHelper.getDefaultDeviceImage(serial), Constants.CalibrationType.TYPE_COMPLETE);
        } else {
            ImageView imgView = (ImageView) layout.findViewById(R.id.iv_device_icon);
            AssetDownloader.getInstance().loadImage(imgView, DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(serial), Constants.DeviceType.TYPE_LARGE);
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one brand recolors the status bar. The cast requires the host activity to be a
        // BaseActivity.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.MI) {
            ((BaseActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.status_color_activity_calibration_complete));
        }
    }
}
