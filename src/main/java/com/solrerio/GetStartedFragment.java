/*
 * Shows one page of the getting-started walkthrough, chosen by an integer position from 1 to 6.
 * The position comes from the constructor and is saved and restored across recreation, because the
 * framework rebuilds fragments through the no-argument constructor. Pages 2 to 5 format the brand
 * name into a localized title. Pages 3 and 5 also load the active device's half-style image at
 * reduced opacity. Subclasses can change that opacity and the page-5 title through two protected
 * hooks.
 */
package com.solrerio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.cloudimagelib.Constants;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

public class GetStartedFragment extends Fragment {

    private static final String TAG = GetStartedFragment.class.getSimpleName();
    /**
     * The key under which the position survives recreation, prefixed with the class name.
     */
    protected static final String POSITION_KEY = TAG + ":current_posistion";
    protected int position;

    public GetStartedFragment() {
    }

    /**
     * Lint flags passing data to a fragment through a constructor. The restore in onCreate covers
     * recreation through the no-argument constructor, which leaves position 0.
     */
    @SuppressLint("ValidFragment")
    public GetStartedFragment(int position) {
        this.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before onCreateView runs, so the right page is inflated after recreation.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(POSITION_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION_KEY, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = null;
        // Any position outside 1 to 6, including the default 0, leaves layout null, so the
        // fragment has no view.
        switch (position) {
            case 1:
                layout = inflater.inflate(R.layout.get_start_1, container, false);
                break;
            case 2:
                layout = inflater.inflate(R.layout.get_start_2, container, false);
                TextView tvTitle2 = (TextView) layout.findViewById(R.id.tv_title2);
                tvTitle2.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.get_start_2_link_title), PortfolioApp.getInstance().getString(R.string.brand_name)));
                break;
            case 3:
                layout = inflater.inflate(R.layout.get_start_3, container, false);
                ImageView ivIcon = (ImageView) layout.findViewById(R.id.iv_icon);
                // This holds the active device's serial, which drives both the image URL and the
                // placeholder resource.
                String deviceModel = PortfolioApp.getInstance().getActiveDeviceSerial();
                String img = DeviceHelper.getDeviceImageUrl(deviceModel, DeviceHelper.ImageStyle.HALF);
                int placeHolderResourceId = DeviceHelper.getDefaultDeviceImage(deviceModel);
                AssetDownloader.getInstance().loadImageWithAlpha(ivIcon, img, placeHolderResourceId, Constants.DeviceType.TYPE_LARGE, getIconAlpha());
                TextView tvTitle3 = (TextView) layout.findViewById(R.id.tv_title3);
                tvTitle3.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.get_start_3_link), PortfolioApp.getInstance().getString(R.string.brand_name)));
                break;
            case 4:
                layout = inflater.inflate(R.layout.get_start_4, container, false);
                TextView tvTitle4 = (TextView) layout.findViewById(R.id.tv_title4);
                tvTitle4.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.get_start_4_link_title), PortfolioApp.getInstance().getString(R.string.brand_name)));
                break;
            case 5:
                layout = inflater.inflate(R.layout.get_start_5, container, false);
                // Page 5 reuses page 3's locals. Its title comes from the overridable format
                // rather than a fixed string.
                ivIcon = (ImageView) layout.findViewById(R.id.iv_icon);
                deviceModel = PortfolioApp.getInstance().getActiveDeviceSerial();
                img = DeviceHelper.getDeviceImageUrl(deviceModel, DeviceHelper.ImageStyle.HALF);
                placeHolderResourceId = DeviceHelper.getDefaultDeviceImage(deviceModel);
                AssetDownloader.getInstance().loadImageWithAlpha(ivIcon, img, placeHolderResourceId, Constants.DeviceType.TYPE_LARGE, getIconAlpha());
                tvTitle3 = (TextView) layout.findViewById(R.id.tv_title3);
                tvTitle3.setText(String.format(getLinkTitleFormat(), PortfolioApp.getInstance().getString(R.string.brand_name)));
                break;
            case 6:
                // Position 6 inflates a separate layout with no text to fill.
                layout = inflater.inflate(R.layout.get_start_2_slim, container, false);
                break;
        }
        return layout;
    }

    /**
     * Opacity for the device image on pages 3 and 5; 0.5 draws it at half strength.
     */
    protected float getIconAlpha() {
        return 0.5f;
    }

    protected String getLinkTitleFormat() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.get_start_5_link_title_action);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
