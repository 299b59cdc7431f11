/*
 * Inflates one of two link-onboarding pages, chosen by the position stored in the arguments. It
 * then loads the active device's large image through AssetDownloader and fills the title and
 * description templates with the brand name. Both pages share the title string and differ only in
 * layout and description string.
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

public class LinkOnboardingFragment extends Fragment {
    private static final String TAG = LinkOnboardingFragment.class.getSimpleName();

    /**
     * The position is kept in the arguments, so a page that the system recreates shows the same
     * page.
     */
    @SuppressLint({"ValidFragment"})
    public LinkOnboardingFragment(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    /**
     * Used by the system when it recreates the page; the position comes back with the arguments.
     */
    public LinkOnboardingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null for any position other than 1 or 2, so such a page has no view.
        View rootView = null;
        String activeSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // getArguments() is null for an instance made with the no-argument constructor and never
        // given arguments, which would throw here.
        switch (getArguments().getInt("position")) {
            case 1:
                rootView = inflater.inflate(R.layout.fragment_link_onboarding_1, container, false);
                // The image id and serial prefix both come from activeSerial, read once for this
                // view; the brand name filled into the texts comes from getResources(), while the
                // templates come from Localization.
                AssetDownloader.getInstance().display((ImageView) rootView.findViewById(R.id.iv_device_icon), DeviceHelper.getDeviceImageResId(activeSerial, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getSerialPrefix(activeSerial), Constants.DeviceType.TYPE_LARGE);
                ((TextView) rootView.findViewById(R.id.tv_title)).setText(String.format(Localization.getLocalizedString(getContext(), R.string.activity_link_onboarding_one_title), new Object[]{getResources().getString(R.string.brand_name)}));
                ((TextView) rootView.findViewById(R.id.tv_description)).setText(String.format(Localization.getLocalizedString(getContext(), R.string.activity_link_onboarding_one_content), new Object[]{getResources().getString(R.string.brand_name)}));
                break;
            case 2:
                rootView = inflater.inflate(R.layout.fragment_link_onboarding_2, container, false);
                AssetDownloader.getInstance().display((ImageView) rootView.findViewById(R.id.iv_device_icon), DeviceHelper.getDeviceImageResId(activeSerial, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getSerialPrefix(activeSerial), Constants.DeviceType.TYPE_LARGE);
                ((TextView) rootView.findViewById(R.id.tv_title)).setText(String.format(Localization.getLocalizedString(getContext(), R.string.activity_link_onboarding_one_title), new Object[]{getResources().getString(R.string.brand_name)}));
                ((TextView) rootView.findViewById(R.id.tv_description)).setText(String.format(Localization.getLocalizedString(getContext(), R.string.activity_link_onboarding_two_content), new Object[]{getResources().getString(R.string.brand_name)}));
                break;
        }
        return rootView;
    }
}
