/*
 * Shows which feature is mapped to each of a watch's three buttons and lets the user move the
 * feature chosen by an integer argument onto one of them. The presenter, injected through
 * setPresenter, pushes the mapping set and device family into the view. A tap on a button view
 * arrives in onConfirmMapping, which opens a confirmation dialog carrying that mapping and
 * gesture. The "yes" result goes to onDialogFragmentResult, which picks a presenter setter from
 * linkFeature and passes it mappingList. The presenter then reports back through one of the
 * show…State methods, which set the activity result and finish the activity. linkFeature is read
 * in onViewCreated and mappingList is filled by showMappingSet; both are shared across these
 * callbacks.
 */
package com.portfolio.platform.activity.assign.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.ApiUrlUtils;
import com.solrerio.ServerUrls;
import com.solrerio.AppPreferences;
import com.solrerio.AssignFeatureContract;
import com.solrerio.BaseActivity;
import com.solrerio.BaseFragment;
import com.solrerio.BluetoothUtils;
import com.solrerio.DeviceEvents;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.ErrorDialogHelper;
import android.support.v4.app.FragmentActivity;
import com.solrerio.Localization;
import com.solrerio.MappingsConverter;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.setting.SettingSupportDeviceFeaturesActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.view.ButtonFeatureView;
import com.portfolio.platform.view.RTLImageView;
import com.skagen.connected.R;

import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view, the receiver of dialog results, the click listener for close and
 * help, and the listener of the three button views.
 */
public class AssignFeatureToWatchFragment extends BaseFragment implements AssignFeatureContract.View, DialogFragmentHelper.Callback, View.OnClickListener, ButtonFeatureView.Listener {
    public static final String TAG = AssignFeatureToWatchFragment.class.getSimpleName();
    @BindView(R.id.btn_close)
    protected View btnClose;
    @BindView(R.id.btn_middle_button)
    protected ButtonFeatureView btnMiddleButton;
    @BindView(R.id.btn_help)
    protected View btnHelp;
    @BindView(R.id.btn_top_button)
    protected ButtonFeatureView btnTopButton;
    @BindView(R.id.btn_bottom_button)
    protected ButtonFeatureView btnBottomButton;
    @BindView(R.id.tv_default_setup)
    TextView tvDefaultSetup;
    @BindView(R.id.iv_device)
    protected RTLImageView ivDevice;
    @BindView(R.id.rl_mappings_watch)
    protected RelativeLayout rlMappingWatch;

    /**
     * Feature code read from the arguments; it chooses both the confirmation text and the
     * presenter call, and a code outside the four handled values gives an empty description and no
     * call on "yes".
     */
    protected int linkFeature;
    /**
     * Null until setPresenter runs, so it must be set before onResume, which dereferences it.
     */
    protected AssignFeatureContract.Presenter presenter;
    /**
     * Null until showMappingSet runs; it is the list handed to the presenter when a change is
     * confirmed.
     */
    protected List<Mapping> mappingList;

    /**
     * The value is stored under "LINK_FEATURE", the same key onViewCreated reads back.
     */
    public static AssignFeatureToWatchFragment newInstance(int linkFeature) {
        Bundle args = new Bundle();
        args.putInt("LINK_FEATURE", linkFeature);
        AssignFeatureToWatchFragment fragment = new AssignFeatureToWatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_second_time_zone_assign, container, false);
        // Fills every @BindView field through the generated
        // AssignFeatureToWatchFragment_ViewBinding, so the fields are usable from here on.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be built through newInstance; a
        // missing key reads as 0, which matches none of the feature codes.
        linkFeature = getArguments().getInt("LINK_FEATURE");
        // For the TB brand, each button shows its edit text view in place of the edit icon.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            btnTopButton.setIvEditVisible(false);
            btnMiddleButton.setIvEditVisible(false);
            btnBottomButton.setIvEditVisible(false);
            btnTopButton.setVisibleEditTextView(true);
            btnMiddleButton.setVisibleEditTextView(true);
            btnBottomButton.setVisibleEditTextView(true);
        }
        // Runs after binding, because the listeners are attached to the bound views.
        setupListeners();
    }

    private void setupListeners() {
        btnTopButton.setListener(this);
        btnMiddleButton.setListener(this);
        btnBottomButton.setListener(this);
        btnClose.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started before it is told the feature, and this happens again on every
        // resume.
        presenter.start();
        presenter.onSetFeatureSuccess(linkFeature);
        // Failures while registering for app events are ignored
        try {
            PortfolioApp.register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume in reverse: the presenter is notified and stopped, and the app events
        // are unregistered before super.onPause().
        presenter.onSetFeatureError(linkFeature);
        presenter.stop();
        try {
            PortfolioApp.unregister(this);
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        // Progress is shown only when the host is a BaseActivity; any other host shows nothing.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }

    @Override
    public void showMappingSet(FavoriteMappingSet mappingSet, MFDeviceFamily deviceFamily) {
        // Kept so that a later confirmation can pass the full list to the presenter.
        mappingList = mappingSet.getMappingList();
        // Button views are filled only for the hybrid smartwatch family; for other families the
        // buttons and their container keep their layout state.
        if (MFDeviceFamily.isHybridSmartWatchFamily(deviceFamily)) {
            rlMappingWatch.setVisibility(View.VISIBLE);
            for (Mapping mapping : mappingList) {
                // Only press gestures are placed, by button number. If two press mappings hit the
                // same button, the later one in the list overwrites the earlier one.
                if (MappingsConverter.isAnyPressGesture(mapping.getGesture())) {
                    if (MappingsConverter.isButtonOneGesture(mapping.getGesture())) {
                        bindMappingToButton(btnTopButton, deviceFamily, mapping);
                        btnTopButton.setPosition(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.top));
                    } else if (MappingsConverter.isButtonTwoGesture(mapping.getGesture())) {
                        bindMappingToButton(btnMiddleButton, deviceFamily, mapping);
                        btnMiddleButton.setPosition(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.middle));
                    } else if (MappingsConverter.isButtonThreeGesture(mapping.getGesture())) {
                        bindMappingToButton(btnBottomButton, deviceFamily, mapping);
                        btnBottomButton.setPosition(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.bottom));
                    }
                }
            }
        }
        // The label is left unchanged for the EA and DK brands and set from the set's type for
        // every other brand.
        if (!(PortfolioApp.getInstance().getBrand() == FossilBrand.EA || PortfolioApp.getInstance().getBrand() == FossilBrand.DK)) {
            // USER_NOT_SAVED shows "customized". DEFAULT shows the localized name, or the
            // default-setup string when that name is empty. FEATURE shows the localized name even
            // if it is empty. Any other type shows the plain name.
            if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                Localization.setLocalizedText(tvDefaultSetup, R.string.customized);
            } else if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.DEFAULT) {
                if (!TextUtils.isEmpty(mappingSet.getLocalizedName())) {
                    tvDefaultSetup.setText(mappingSet.getLocalizedName());
                } else {
                    Localization.setLocalizedText(tvDefaultSetup, R.string.default_setup);
                }
            } else if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.FEATURE) {
                tvDefaultSetup.setText(mappingSet.getLocalizedName());
            } else {
                tvDefaultSetup.setText(mappingSet.getName());
            }
        }
        // Long set names get a smaller text size
        if (tvDefaultSetup.getText().toString().length() > 50) {
            tvDefaultSetup.setTextSize(14.0f);
        } else {
            tvDefaultSetup.setTextSize(16.0f);
        }
    }

    @Override
    public void showCountDownFeatureState(boolean success, Gesture gesture) {
        MFLogger.d(TAG, "onSetCountDown() called with: success = [" + success + "]");
        if (success) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("key_gesture", gesture.getValue());
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    /**
     * Looks up the FeatureLink for the family's action. When none is found, the name, icon and
     * description keep their earlier values, but the label, mapping, gesture and visibility below
     * are still set.
     */
    private void bindMappingToButton(ButtonFeatureView buttonFeatureView, MFDeviceFamily deviceFamily, Mapping mapping) {
        FeatureLink featureLink = FeatureLink.getFeatureLinkByAction(deviceFamily, mapping.getAction());
        if (featureLink != null) {
            buttonFeatureView.setName(featureLink.getName());
            buttonFeatureView.setIcon(featureLink.getImageActive());
            buttonFeatureView.setDescription(featureLink.getDescription());
            // Every button that gets a known feature is unlocked, including the one for
            // FeatureLink.LOCKED.
            buttonFeatureView.setLocked(false);
            // LOCKED shows its active image as the sub-icon and TOGGLE shows its thumb. Every
            // other feature shows the active image as the main icon, clears the sub-icon with 0,
            // and picks the temp sub-icon visibility from the brand.
            if (featureLink == FeatureLink.LOCKED) {
                buttonFeatureView.setVisibilityIcon(8);
                buttonFeatureView.setSubIcon(featureLink.getImageActive());
                buttonFeatureView.setVisibilitySubIconTemp(8);
            } else if (featureLink == FeatureLink.TOGGLE) {
                buttonFeatureView.setVisibilityIcon(8);
                buttonFeatureView.setVisibilitySubIconTemp(8);
                buttonFeatureView.setSubIcon(featureLink.getThumb());
            } else {
                buttonFeatureView.setIcon(featureLink.getImageActive());
                buttonFeatureView.setSubIcon(0);
                buttonFeatureView.setVisibilityIcon(0);
                FossilBrand brand = PortfolioApp.getInstance().getBrand();
                // Three listed brands get the value 4; all other brands get 8.
                if (brand == FossilBrand.SKAGEN || brand == FossilBrand.MICHAELKORS || brand == FossilBrand.TB) {
                    buttonFeatureView.setVisibilitySubIconTemp(4);
                } else {
                    buttonFeatureView.setVisibilitySubIconTemp(8);
                }
            }
        }
        // Set outside the featureLink check, so a button always gets its "set" label, mapping and
        // gesture, and it ends up visible.
        buttonFeatureView.setActionButtonName(Localization.getLocalizedString(getContext(), R.string.set));
        buttonFeatureView.setMapping(mapping);
        buttonFeatureView.setVisibility(View.VISIBLE);
        buttonFeatureView.setGesture(mapping.getGesture());
    }

    @Override
    public void showDeviceFamily(MFDeviceFamily deviceFamily) {
        // The tag marks that the device image has already been set
        if (ivDevice.getTag() == null) {
            ivDevice.setTag(true);
            // The RMM family gets the tracker image; every other family gets the watch image.
            if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                ivDevice.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.icon_slim_tracker_device_image));
            } else {
                ivDevice.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.icon_slim_watch_device_image));
            }
        }
    }

    /**
     * Tagged "ERROR_SET_MAPPINGS" so that its clicks are routed to the matching case in
     * onDialogFragmentResult.
     */
    @Override
    public void showSetFeatureError() {
        new DialogFragmentHelper.Builder(R.layout.fragment_error_set_mapping)
                .addClickableView(R.id.bt_continue)
                .addClickableView(R.id.iv_close)
                .show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    /**
     * Opened from onConfirmMapping when the button view reports an error; it uses the same layout
     * and tag as showSetFeatureError.
     */
    public void showSetMappingsErrorDialog() {
        new DialogFragmentHelper.Builder(R.layout.fragment_error_set_mapping)
                .addClickableView(R.id.bt_continue)
                .addClickableView(R.id.iv_close)
                .show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    /**
     * The localized template is formatted with the position first and the feature name lowercased
     * second; for example, "Alarm" becomes "alarm". gesture and featureName must be non-null.
     */
    public void showConfirmDialog2(String position, Mapping mapping, Gesture gesture, String featureName) {
        Log.d(TAG, "showConfirmDialog() called with: position = [" + position + "], mapping = [" + mapping + "], gesture = [" + gesture + "], featureName = [" + featureName + "]");
        String description = "";
        if (linkFeature == 2004) {
            description = Localization.getLocalizedString(getContext(), R.string.confirm_change_to_second_time_zone_feature_dialog_description);
        } else if (linkFeature == 1000) {
            description = Localization.getLocalizedString(getContext(), R.string.confirm_change_to_goal_tracking_feature_dialog_description);
        } else if (linkFeature == 2005) {
            description = Localization.getLocalizedString(getContext(), R.string.confirm_change_to_alarm_feature_dialog_description);
        } else if (linkFeature == 2008) {
            description = Localization.getLocalizedString(getContext(), R.string.confirm_change_to_countdown_feature_dialog_description);
        }
        // These keys must match the ones onDialogFragmentResult reads when "yes" is chosen.
        Bundle bundle = new Bundle();
        bundle.putParcelable("MAPPING_SELECTED", mapping);
        bundle.putInt("GESTURE_SELECTED", gesture.getValue());
        DialogFragmentHelper.Builder builder = new DialogFragmentHelper.Builder(R.layout.confirm_change_to_other_link_feature_dialog)
                .setText(R.id.tv_description, String.format(description, new Object[]{position, featureName.toLowerCase()}))
                .addClickableView(R.id.tv_not_now)
                .addClickableView(R.id.tv_yes);
        // One brand opens the dialog through the animated variant with both animation arguments 0;
        // all other brands use the plain variant. Both use the tag routed in
        // onDialogFragmentResult.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
            builder.showWithArgumentsAndAnimations(getChildFragmentManager(), "CONFIRM_CHANGE_TO_OTHER_FEATURE", bundle, 0, 0);
        } else {
            builder.showWithArguments(getChildFragmentManager(), "CONFIRM_CHANGE_TO_OTHER_FEATURE", bundle);
        }
    }

    @Override
    public void showSecondTimezoneState(boolean success, Gesture gesture) {
        MFLogger.d(TAG, "onSetSecondTimeZone() called with: success = [" + success + "]");
        if (success) {
            AppPreferences.setReloadListSavedFavoriteMappingSet(PortfolioApp.getInstance(), true);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("key_gesture", gesture.getValue());
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void showActiveMappingError() {
        DialogFragmentHelper.Builder builder = new DialogFragmentHelper.Builder(R.layout.error_general_dialog_fragment)
                .addClickableView(R.id.ok);
        builder.show(AssignFeatureToWatchFragment.this.getChildFragmentManager(), TAG);
    }

    @Override
    public void showGoalTrackingState(boolean success) {
        MFLogger.d(TAG, "onSetGoalTracking() called with: success = [" + success + "]");
        if (success) {
            PortfolioApp.post(new DeviceEvents.GoBackSlimMainEvent(true));
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            showSetFeatureError();
        }
    }

    @Override
    public void showAlarmFeatureState(boolean success, Gesture gesture) {
        MFLogger.d(TAG, "onSetAlarm() called with: success = [" + success + "]");
        if (success) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("key_gesture", gesture.getValue());
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void setPresenter(AssignFeatureContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onConfirmMapping(boolean hasError, String position, Mapping mapping, Gesture gesture, String actionName) {
        if (getActivity() != null) {
            if (!BluetoothUtils.isBluetoothEnable()) {
                ErrorDialogHelper.showBluetoothClosedError(this);
            } else if (!hasError) {
                showConfirmDialog2(position, mapping, gesture, actionName);
            } else {
                showSetMappingsErrorDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close hands off to the activity's back handling, and help opens the supported-features
        // screen with true. Both do nothing when the fragment is detached.
        switch (v.getId()) {
            case R.id.btn_close:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    return;
                }
                return;
            case R.id.btn_help:
                if (getActivity() != null) {
                    SettingSupportDeviceFeaturesActivity.start(v.getContext(), true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int resultCode, Intent intent) {
        switch (tag) {
            case "CONFIRM_CHANGE_TO_OTHER_FEATURE":
                switch (resultCode) {
                    // intent must be non-null here. linkFeature selects among the same four codes
                    // used in showConfirmDialog2.
                    case R.id.tv_yes:
                        if (linkFeature == 2004) {
                            // The gesture and mapping read here are the ones packed into the
                            // dialog arguments by showConfirmDialog2; a missing gesture falls back
                            // to Gesture.NONE. The list passed is the mappingList field, which
                            // showMappingSet assigns when the mapping set is shown.
                            presenter.setSecondTimezoneFeature(Gesture.fromInt(intent.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())), (Mapping) intent.getParcelableExtra("MAPPING_SELECTED"), mappingList);
                            return;
                        } else if (linkFeature == 1000) {
                            presenter.setGoalTrackingFeature(Gesture.fromInt(intent.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())), (Mapping) intent.getParcelableExtra("MAPPING_SELECTED"), mappingList);
                            return;
                        } else if (linkFeature == 2005) {
                            presenter.setAlarmFeature(Gesture.fromInt(intent.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())), (Mapping) intent.getParcelableExtra("MAPPING_SELECTED"), mappingList);
                            return;
                        } else if (linkFeature == 2008) {
                            presenter.setCountDownFeature(Gesture.fromInt(intent.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())), (Mapping) intent.getParcelableExtra("MAPPING_SELECTED"), mappingList);
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            // Continue opens the web help page; close only logs.
            case "ERROR_SET_MAPPINGS":
                switch (resultCode) {
                    case R.id.tv_close:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.tv_close");
                        return;
                    case R.id.bt_continue:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.bt_continue");
                        openHelpPage();
                        return;
                    default:
                        return;
                }
            // Ok asks the system to enable Bluetooth, and settings opens the Bluetooth settings
            // screen.
            case "ERROR_BLUETOOTH_CLOSED":
                switch (resultCode) {
                    case R.id.bt_ok:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                        BluetoothUtils.enableBluetooth(this.getActivity());
                        return;
                    case R.id.bt_settings:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        BluetoothUtils.openBluetoothSettings(this.getActivity());
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * Formats the support URL template with the API base URL and the locale name using Locale.US,
     * then opens it through ACTION_VIEW. startActivity throws ActivityNotFoundException if no app
     * handles the URL.
     */
    private void openHelpPage() {
        MFLogger.d(TAG, "callNow");
        Intent detailsIntent = new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ServerUrls.SUPPORT_URL_FORMAT, new Object[]{ApiUrlUtils.getApiUrl(getActivity()), Localization.getLocaleName()})));
        startActivity(detailsIntent);
    }
}
