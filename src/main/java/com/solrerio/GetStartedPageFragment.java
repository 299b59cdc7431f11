/*
 * Inflates one page of a get-started walkthrough, picking the layout by the position held in
 * BaseOnboardingPageFragment. Pages 3 and 5 may replace the layout's device image with one loaded
 * by AssetDownloader. Pages 3 and 4 fill text templates with the brand name or the active device's
 * name. Positions outside 1 to 6 get no view.
 */
package com.solrerio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.cloudimagelib.Constants;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

public class GetStartedPageFragment extends BaseOnboardingPageFragment {

    private static final String TAG = GetStartedPageFragment.class.getSimpleName();

    @SuppressLint({"ValidFragment"})
    public GetStartedPageFragment(int position) {
        // Hands the page number to the base class, whose position field picks the layout in
        // onCreateView.
        super(position);
    }

    /**
     * The framework needs a public no-argument constructor to recreate a fragment; this one sets
     * no position itself.
     */
    public GetStartedPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (this.position) {
            case 1:
                return inflater.inflate(R.layout.get_start_1, container, false);
            case 2:
                View viewSlider2 = inflater.inflate(R.layout.get_start_2, container, false);
                return viewSlider2;
            case 3:
                View viewSlider3 = inflater.inflate(R.layout.get_start_3, container, false);
                ImageView ivIcon3 = (ImageView) viewSlider3.findViewById(R.id.iv_icon);
                int iconId = DeviceHelper.getDeviceImageResId(PortfolioApp.getInstance().getActiveDeviceSerial(), DeviceHelper.ImageStyle.LARGE);
                // For sam_image or tracker_image the layout's own image stays; any other id is
                // loaded through AssetDownloader with the serial prefix and the large type.
                if (iconId != R.drawable.sam_image && iconId != R.drawable.tracker_image) {
                    AssetDownloader.getInstance().display(ivIcon3, DeviceHelper.getDeviceImageResId(PortfolioApp.getInstance().getActiveDeviceSerial(), DeviceHelper.ImageStyle.LARGE), DeviceHelper.getSerialPrefix(PortfolioApp.getInstance().getActiveDeviceSerial()), Constants.DeviceType.TYPE_LARGE, 0.38f);
                }
                ((TextView) viewSlider3.findViewById(R.id.tv_title3)).setText(String.format(Localization.getLocalizedString(getContext(), R.string.get_start_3_link), new Object[]{getString(R.string.brand_name)}));
                return viewSlider3;
            case 4:
                View viewSlider4 = inflater.inflate(R.layout.get_start_4, container, false);
                TextView tvDescription1 = (TextView) viewSlider4.findViewById(R.id.tv_activity_tracking_description);
                TextView tvDescription2 = (TextView) viewSlider4.findViewById(R.id.tv_sleep_tracking_description);
                tvDescription1.setText(String.format(Localization.getLocalizedString(getContext(), R.string.get_start_4_tracker_content), new Object[]{DeviceHelper.getDeviceName(PortfolioApp.getInstance().getActiveDeviceSerial())}));
                tvDescription2.setText(String.format(Localization.getLocalizedString(getContext(), R.string.get_start_4_sleep_content), new Object[]{DeviceHelper.getDeviceName(PortfolioApp.getInstance().getActiveDeviceSerial())}));
                return viewSlider4;
            case 5:
                View viewSlider5 = inflater.inflate(R.layout.get_start_5, container, false);
                ImageView ivIcon5 = (ImageView) viewSlider5.findViewById(R.id.iv_icon);
                int icon5Id = DeviceHelper.getDeviceImageResId(PortfolioApp.getInstance().getActiveDeviceSerial(), DeviceHelper.ImageStyle.LARGE);
                // Same rule as page 3, except that 0.0f replaces 0.38f as the last argument.
                if (icon5Id != R.drawable.sam_image && icon5Id != R.drawable.tracker_image) {
                    AssetDownloader.getInstance().display(ivIcon5, DeviceHelper.getDeviceImageResId(PortfolioApp.getInstance().getActiveDeviceSerial(), DeviceHelper.ImageStyle.LARGE), DeviceHelper.getSerialPrefix(PortfolioApp.getInstance().getActiveDeviceSerial()), Constants.DeviceType.TYPE_LARGE, 0.0f);
                }
                return viewSlider5;
            case 6:
                // Inflated as is, with no image or text filled in.
                return inflater.inflate(R.layout.get_start_2_slim, container, false);
            default:
                // A null return leaves this page without a view.
                return null;
        }
    }
}
