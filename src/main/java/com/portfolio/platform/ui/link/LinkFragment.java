/*
 * Shows the link settings screen for one device: a title, an on/off switch and four selectable
 * modes, each with a description and, for three of them, an extra holder view. A presenter given
 * through setPresenter drives the screen. It is started in onResume and stopped in onPause, and it
 * pushes state back through the view contract methods that have bodies here. User input flows the
 * other way: mode taps become selectLinkMode calls and switch toggles become onContinue or
 * onDisableLink. The presenter must be set before the fragment resumes, because onResume calls it
 * without a null check.
 */
package com.portfolio.platform.ui.link;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrerio.Localization;
import com.solrerio.LinkContract;
import com.solrerio.DialogFragmentHelper;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.link.LinkActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.view.FlexibleTextView;
import com.skagen.connected.R;

public class LinkFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, LinkContract.LinkViewContract {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_switch)
    SwitchCompat mSwitch;
    @BindView(R.id.ring_phone)
    View mRingPhone;
    @BindView(R.id.ring_phone_description)
    FlexibleTextView mRingPhoneDescription;
    @BindView(R.id.ringtone)
    FlexibleTextView mRingtone;
    @BindView(R.id.ringtone_holder)
    View mRingtoneHolder;
    @BindView(R.id.control_music)
    View mControlMusic;
    @BindView(R.id.control_music_description)
    FlexibleTextView mControlMusicDescription;
    @BindView(R.id.control_music_holder)
    View mControlMusicHolder;
    @BindView(R.id.take_photo)
    View mTakePhoto;
    @BindView(R.id.take_photo_description)
    FlexibleTextView mTakePhotoDescription;
    @BindView(R.id.take_photo_holder)
    View mTakePhotoHolder;
    @BindView(R.id.goal_tracking)
    View mGoalTracking;
    @BindView(R.id.goal_tracking_description)
    FlexibleTextView mGoalTrackingDescription;

    /**
     * Set only through setPresenter and used by the lifecycle callbacks and every input handler.
     */
    private LinkContract.LinkPresenterContract presenter;
    /**
     * Read from the fragment arguments in onCreate and used only to pick the onboarding dialog
     * layout and the device image.
     */
    private String mDeviceId;

    /**
     * Stores the id under the same key that onCreate reads back, so the id survives the fragment
     * being recreated from its arguments.
     */
    public static LinkFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("LinkFragment_ARGUMENT_DEVICE_ID", deviceId);
        LinkFragment linkFragment = new LinkFragment();
        linkFragment.setArguments(bundle);
        return linkFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mDeviceId stays null, and that null is what showNotificationPrompt
        // passes on to DeviceHelper.
        if (getArguments() != null) {
            mDeviceId = getArguments().getString("LinkFragment_ARGUMENT_DEVICE_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.link_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills every @BindView field from this view, so the fields are null until this point and
        // view updates from the presenter must not arrive earlier.
        ButterKnife.bind(this, view);
        // The localized title pattern is filled with the brand name, already upper-cased before
        // formatting.
        mTitle.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.link_activity_title), getString(R.string.brand_name).toUpperCase()));
        // The listener is attached only after binding, because mSwitch is null before that.
        mSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter each time the fragment becomes visible, paired with stop in
        // onPause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached, which gives the presenter a way to check
        // before it touches views.
        return isAdded();
    }

    @Override
    public void showLoading() {
        // The activity is null once the fragment is detached. The cast assumes the host is
        // LinkActivity, so any other host throws ClassCastException.
        if (getActivity() != null) {
            ((LinkActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((LinkActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showDeviceFamily(MFDeviceFamily deviceFamily) {

    }

    @Override
    public void setLinkEnabled(boolean enabled) {
        // Detach the listener so the programmatic change does not reach the presenter
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(enabled);
        // Reattached so that later toggles by the user reach onCheckedChanged again.
        mSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void showLinkMode(LinkMode linkMode) {
        // Every mode is reset to unselected and its extra views hidden first, so exactly one mode
        // ends up selected after the switch below.
        mRingPhone.setSelected(false);
        mControlMusic.setSelected(false);
        mTakePhoto.setSelected(false);
        mGoalTracking.setSelected(false);
        mRingPhoneDescription.setVisibility(View.GONE);
        mControlMusicDescription.setVisibility(View.GONE);
        mTakePhotoDescription.setVisibility(View.GONE);
        mGoalTrackingDescription.setVisibility(View.GONE);
        mRingtoneHolder.setVisibility(View.GONE);
        mControlMusicHolder.setVisibility(View.GONE);
        mTakePhotoHolder.setVisibility(View.GONE);
        // RING_PHONE and any other constant not named here fall to the default branch.
        // GOAL_TRACKING shows only its description because it has no holder view.
        switch (linkMode) {
            case CONTROL_MUSIC:
                mControlMusic.setSelected(true);
                mControlMusicDescription.setVisibility(View.VISIBLE);
                mControlMusicHolder.setVisibility(View.VISIBLE);
                break;
            case GOAL_TRACKING:
                mGoalTracking.setSelected(true);
                mGoalTrackingDescription.setVisibility(View.VISIBLE);
                break;
            case TAKE_PHOTO:
                mTakePhoto.setSelected(true);
                mTakePhotoDescription.setVisibility(View.VISIBLE);
                mTakePhotoHolder.setVisibility(View.VISIBLE);
                break;
            default:
                mRingPhone.setSelected(true);
                mRingPhoneDescription.setVisibility(View.VISIBLE);
                mRingtoneHolder.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showRingtoneName(String ringtoneName) {
        // Only the text is set here; whether it is visible depends on the last showLinkMode call.
        mRingtone.setText(ringtoneName);
    }

    @Override
    public void showGoalTrackingError(String activeSerial) {

    }

    @Override
    public void showBluetoothUnavailable() {

    }

    @Override
    public void showSetMappingsError() {

    }

    @Override
    public void showNotificationPrompt() {
        String brandName = getResources().getString(R.string.brand_name);
        // Watch or tracker decides both the dialog layout and which description string is used.
        boolean isWatch = DeviceHelper.isSupportedWatch(this.mDeviceId);
        DialogFragmentHelper.Builder builder = new DialogFragmentHelper.Builder(isWatch ? R.layout.onboarding_link_watch_dialog_fragment : R.layout.onboarding_link_tracker_dialog_fragment);
        // The title upper-cases the whole formatted string, while the description upper-cases only
        // the brand name inserted into it. The close, skip and get_started views are registered as
        // clickable.
        builder.addClickableView(R.id.close).addClickableView(R.id.skip).addClickableView(R.id.get_started).setText(com.skagen.connected.R.id.title, String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_link_onboarding_one_title), getResources().getString(R.string.brand_name)).toUpperCase()).setText(R.id.description, String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), isWatch ? R.string.activity_link_onboarding_two_content : R.string.activity_link_onboarding_one_content), brandName.toUpperCase()));
        // Shown in the child fragment manager under a fixed tag, with a large device image looked
        // up from mDeviceId.
        builder.setImage(R.id.device, DeviceHelper.getDeviceImageResId(this.mDeviceId, DeviceHelper.ImageStyle.LARGE)).show(getChildFragmentManager(), "onboardingLink");
    }

    @Override
    public void showSyncRequired() {

    }

    @Override
    public void showDeviceLinked(String deviceId, LinkMode linkMode) {

    }

    @Override
    public void setPresenter(LinkContract.LinkPresenterContract presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.left_button)
    public void onLeftItemSelected() {
        // Closes the host activity; getActivity is called here without a null check.
        getActivity().finish();
    }

    @OnClick(R.id.ring_phone)
    public void onRingPhoneSelected() {
        // Taps on the mode that is already selected are ignored, so the presenter receives only
        // changes. The selected state itself is set only by showLinkMode.
        if (!mRingPhone.isSelected()) {
            presenter.selectLinkMode(LinkMode.RING_PHONE);
        }
    }

    @OnClick(R.id.control_music)
    public void onControlMusicSelected() {
        if (!mControlMusic.isSelected()) {
            presenter.selectLinkMode(LinkMode.CONTROL_MUSIC);
        }
    }

    @OnClick(R.id.take_photo)
    public void onTakePhotoSelected() {
        if (!mTakePhoto.isSelected()) {
            presenter.selectLinkMode(LinkMode.TAKE_PHOTO);
        }
    }

    @OnClick(R.id.goal_tracking)
    public void onGoalTrackingSelected() {
        if (!mGoalTracking.isSelected()) {
            presenter.selectLinkMode(LinkMode.GOAL_TRACKING);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked calls onContinue and unchecked calls onDisableLink. Changes made through
        // setLinkEnabled never get here because the listener is detached during them.
        if (isChecked) {
            presenter.onContinue();
        } else {
            presenter.onDisableLink();
        }
    }

    @Override
    public void showMusicAction(int action) {

    }
}
