/*
 * Builds an onboarding card whose header, description, device image and "do not show" switch
 * depend on the active device serial and on the isSimplified and trackerType values given to
 * newInstance. onCreateView inflates the layout, and bindViews looks up the views and then calls
 * updateContent to fill them. The lookups must come first because updateContent writes into those
 * fields. Hosts read the switch through getNotShowSwitch.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

public class DeviceSpecificOnboardingCardFragment extends Fragment {
    private TextView headerText;
    private boolean isSimplified;
    private ImageView ivDeviceImage;
    private LinearLayout notShowMessageRegion;
    private SwitchCompat notShowSwitch;
    private View splitterView;
    private int trackerType;
    private TextView tvDescription;

    /**
     * Settings live in fields, not arguments, and setRetainInstance(true) keeps the object so they
     * survive configuration changes.
     */
    public static DeviceSpecificOnboardingCardFragment newInstance(boolean isSimplified, int type) {
        DeviceSpecificOnboardingCardFragment fragment = new DeviceSpecificOnboardingCardFragment();
        fragment.setRetainInstance(true);
        fragment.trackerType = type;
        fragment.isSimplified = isSimplified;
        return fragment;
    }

    /**
     * Null until onCreateView has run, since bindViews sets it.
     */
    public SwitchCompat getNotShowSwitch() {
        return this.notShowSwitch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_device_specific_onboarding_card, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        this.headerText = (TextView) rootView.findViewById(R.id.tv_header);
        this.tvDescription = (TextView) rootView.findViewById(R.id.tv_description);
        this.ivDeviceImage = (ImageView) rootView.findViewById(R.id.iv_device_image);
        this.splitterView = rootView.findViewById(R.id.v_splitter);
        this.notShowMessageRegion = (LinearLayout) rootView.findViewById(R.id.ll_not_show_message_region);
        this.notShowSwitch = (SwitchCompat) rootView.findViewById(R.id.sw_not_show_message);
        updateContent();
    }

    private void updateContent() {
        String activeSerial = PortfolioApp.getInstance().getActiveDeviceSerial();

        // With no active serial the family stays RMM, so a full card takes the bracelet branch.
        MFDeviceFamily deviceFamily = MFDeviceFamily.DEVICE_FAMILY_RMM;
        if (!TextUtils.isEmpty(activeSerial)) {
            deviceFamily = DeviceIdentityUtils.getDeviceFamily(activeSerial);
        }
        // Full cards pick their texts by device family and always show the splitter and switch
        // region; simplified cards pick by trackerType instead.
        if (!this.isSimplified) {
            if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
                this.headerText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_nice_goal));
                this.tvDescription.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track_sam_description));
                this.splitterView.setVisibility(View.VISIBLE);
                this.notShowMessageRegion.setVisibility(View.VISIBLE);
            } else {
                this.headerText.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_using_your_tracker), new Object[]{DeviceHelper.getDeviceName(activeSerial)}));
                this.tvDescription.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track__bracelet_description), new Object[]{DeviceHelper.getDeviceName(activeSerial)}));
                this.splitterView.setVisibility(View.VISIBLE);
                this.notShowMessageRegion.setVisibility(View.VISIBLE);
            }
        } else if (this.trackerType == 1) {
            this.headerText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_nice_goal));
            this.tvDescription.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track_sam_description));
            this.splitterView.setVisibility(View.INVISIBLE);
            this.notShowMessageRegion.setVisibility(View.INVISIBLE);
        } else {
            this.headerText.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_using_your_tracker), new Object[]{DeviceHelper.getDeviceName(activeSerial)}));
            this.tvDescription.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track__bracelet_description), new Object[]{DeviceHelper.getDeviceName(activeSerial)}));
            this.splitterView.setVisibility(View.VISIBLE);
            this.notShowMessageRegion.setVisibility(View.VISIBLE);
        }
        // Every branch loads the image the same way, from the same serial, even when it is empty.
        AssetDownloader.getInstance().display(this.ivDeviceImage, DeviceHelper.getDeviceImageResId(activeSerial, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getSerialPrefix(activeSerial), Constants.DeviceType.TYPE_LARGE);
        // Each newly built view starts with the switch off.
        this.notShowSwitch.setChecked(false);
    }
}
