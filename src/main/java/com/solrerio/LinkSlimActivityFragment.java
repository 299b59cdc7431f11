/*
 * Onboarding page for button customization that picks its title, description and device image from
 * the device family of a serial that the presenter hands in through showDeviceSerial. The
 * presenter arrives through setPresenter and is started on every onResume, so it must be set
 * before the fragment first resumes. Close, skip and get-started all take the same path. Outside
 * the dashboard they click the host activity's submit button. Inside the dashboard they choose a
 * tab from the link fragment's current children, show it, post a page-change event and hide the
 * onboarding. The device animation is stopped on pause and released on destroy.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.ui.linkslim.add.AddFavoriteSlimFragment;
import com.portfolio.platform.ui.linkslim.main.LinkSlimEditFavoriteSetupFragment;
import com.portfolio.platform.view.AnimationImageView;
import com.skagen.connected.R;

public class LinkSlimActivityFragment extends BaseFragment implements View.OnClickListener, OnboardingContract.OnboardingView {

    /**
     * Used as the log tag in showDeviceSerial.
     */
    public static final String TAG = LinkSlimActivityFragment.class.getSimpleName();

    private TextView mTitleTv;
    private TextView skipTv;
    private ImageView closeButton;
    private AnimationImageView deviceIcon;
    private TextView descriptionTv;
    private View mappingModeDetails;
    private View getStartedButton;

    /**
     * Assigned only through setPresenter; onResume calls start() on it without a null check.
     */
    private BasePresenter presenter;

    public static LinkSlimActivityFragment newInstance() {
        return new LinkSlimActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_link_onboarding_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        skipTv = (TextView) view.findViewById(R.id.tv_skip);
        deviceIcon = (AnimationImageView) view.findViewById(R.id.iv_device_icon);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        descriptionTv = (TextView) view.findViewById(R.id.tv_description);
        mappingModeDetails = view.findViewById(R.id.ll_mapping_mode_details);
        getStartedButton = view.findViewById(R.id.bt_get_start);
        // The animation is only configured here; it starts in showDeviceSerial, and only for the
        // animated device families.
        deviceIcon.setupAnimation(getString(R.string.animation_customize_onboarding), 0, 126, 60);
        closeButton.setOnClickListener(this);
        skipTv.setOnClickListener(this);
        getStartedButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deviceIcon is assigned only in onViewCreated, hence the null check before releasing.
        if (deviceIcon != null) {
            deviceIcon.releaseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after a pause that stopped the animation.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped only when running; the animation can be started again by the animated branches
        // of showDeviceSerial.
        if (deviceIcon.isAnimating()) {
            deviceIcon.stopAnimation(false);
        }
    }

    @Override
    public void showDeviceSerial(String deviceSerial) {
        // The family decides which title, description and image are shown; mappingModeDetails is
        // hidden in every branch.
        MFDeviceFamily mfDeviceFamily = DeviceIdentityUtils.getDeviceFamily(deviceSerial);
        MFLogger.d(TAG, "mfDeviceFamily = " + mfDeviceFamily);
        switch (mfDeviceFamily) {
            case DEVICE_FAMILY_SAM:
                mTitleTv.setText(Localization.getLocalizedString(getContext(), R.string.slim_onboarding_title_sam));
                descriptionTv.setText(Localization.getLocalizedString(getContext(), R.string.slim_onboarding_content_sam));
                mappingModeDetails.setVisibility(View.GONE);
                deviceIcon.setVisibility(View.VISIBLE);
                // Guarded so that repeated calls, for example after each resume, do not restart an
                // animation that is already running.
                if(!deviceIcon.isAnimating()) {
                    deviceIcon.playAnimation(false, -1011);
                }
                break;
            case DEVICE_FAMILY_Q_MOTION:
            case DEVICE_FAMILY_RMM:
                deviceIcon.setVisibility(View.VISIBLE);
                // Tracker families show a static drawable instead of the animation.
                deviceIcon.setImageResource(R.drawable.ic_phone_customize_tracker);
                mTitleTv.setText(Localization.getLocalizedString(getContext(), R.string.slim_onboarding_title_tracker));
                descriptionTv.setText(Localization.getLocalizedString(getContext(), R.string.slim_onboarding_content_tracker));
                mappingModeDetails.setVisibility(View.GONE);
                break;
            // Any family not listed above, including an unrecognised serial, gets the slim texts
            // and the animation.
            default:
                mTitleTv.setText(Localization.getLocalizedString(getContext(), R.string.slim_onboarding_title_slim));
                descriptionTv.setText(Localization.getLocalizedString(getContext(), R.string.slim_onboarding_content_slim));
                mappingModeDetails.setVisibility(View.GONE);
                deviceIcon.setVisibility(View.VISIBLE);
                if(!deviceIcon.isAnimating()) {
                    deviceIcon.playAnimation(false, -1011);
                }
                break;
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onClick(View v) {
        // All three buttons share one path, so closing, skipping and getting started behave the
        // same.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_skip:
            case R.id.bt_get_start:
                // As the page of LinkSlimOnboardingActivity it leads on as the pager's start button.
                if (!(getActivity() instanceof DashboardActivity)) {
                    getActivity().findViewById(R.id.bt_submit).performClick();
                    break;
                }
                // Pick the tab matching the currently shown child fragment
                int tabPos = 1993;
                // tabPos is overwritten for each matching child, so the last matching fragment in
                // the list decides; with no match it keeps its initial value.
                for (Fragment fragment : ((DashboardActivity) getActivity()).getLinkFragment().getChildFragmentManager().getFragments()) {
                    if (fragment instanceof SelectFeatureFragment) {
                        tabPos = 1994;
                    } else if (fragment instanceof AddFavoriteSlimFragment) {
                        tabPos = 1995;
                    } else if (fragment instanceof LinkSlimEditFavoriteSetupFragment) {
                        tabPos = 1996;
                    }
                }
                ((DashboardActivity) getActivity()).getLinkFragment().showTab(tabPos);
                // The same tab value goes to showTab and to the posted event, and only then is the
                // onboarding hidden.
                PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(tabPos, false));
                ((DashboardActivity) getActivity()).getLinkFragment().hideOnboarding();
                break;
        }
    }
}
