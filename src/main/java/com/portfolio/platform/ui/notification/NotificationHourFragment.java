/*
 * Shows and edits one contact's notification settings: which hour arc on the annular dial marks
 * the contact, whether only vibration is used, and which of the call, SMS and email alerts are on.
 * The fragment is the passive view of a presenter supplied through setPresenter. On resume it asks
 * the presenter to start and load hand angles, and the presenter answers through showHour, the
 * set*State methods, showSwitchStates and showSettingsChanged. User input flows back the other
 * way: dial picks through onArcSelected, switch changes through the listeners from
 * showSwitchStates, and toolbar or row clicks through handlers wired by the binding class. A
 * Bluetooth error opens a dialog whose button result returns through onDialogFragmentResult.
 */
package com.portfolio.platform.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrerio.BaseFragment;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.Localization;
import com.solrerio.NotificationHourContract;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.AnnularView;
import com.portfolio.platform.view.ContactDetailWidget;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.SingleLineTextView;
import com.skagen.connected.R;

/**
 * Implements DialogFragmentHelper.Callback so dialog button presses reach onDialogFragmentResult,
 * and AnnularView.OnArcSelectedListener so dial picks reach onArcSelected.
 */
public class NotificationHourFragment extends BaseFragment implements NotificationHourContract.View, DialogFragmentHelper.Callback, AnnularView.OnArcSelectedListener {
    public static final String TAG = NotificationHourFragment.class.getSimpleName();
    @BindView(R.id.clv_fragment_choose_hour_hand)
    AnnularView mAnnularColorView;
    @BindView(R.id.contact_details)
    View mContactDetailView;
    @BindView(R.id.contact_name_tv)
    FlexibleTextView mContactNameTv;
    @BindView(R.id.email_container)
    ContactDetailWidget mEmailContainer;
    @BindView(R.id.iv_enable_vibration)
    ImageView mEnableVibrationView;
    @BindView(R.id.left_button)
    TextView mLeftToolbarTv;
    @BindView(R.id.phone_container)
    ContactDetailWidget mPhoneContainer;
    @BindView(R.id.right_button)
    TextView mRightToolbarTv;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.sms_container)
    ContactDetailWidget mSmsContainer;
    @BindView(R.id.vibration_only_layout)
    LinearLayout mVibrationOnlyLayout;
    @BindView(R.id.tv_vibration_only)
    FlexibleTextView mVibrationOnlyTv;
    /**
     * Assigned only by setPresenter and used without null checks, so it must be set before
     * onResume or any click handler runs.
     */
    private NotificationHourContract.Presenter presenter;
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy; a second unbind on
     * the same binding throws.
     */
    private Unbinder unbinder;

    public static NotificationHourFragment newInstance() {
        return new NotificationHourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.contact_edit_fragment");
        View rootView = layoutInflater.inflate(R.layout.notification_light_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        // Binding must come first, because mAnnularColorView stays null until ButterKnife fills
        // it.
        this.mAnnularColorView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SingleLineTextView leftButton = (SingleLineTextView) view.findViewById(R.id.left_button);
        // The layout must contain a view with the title id or the localized title is set on null.
        SingleLineTextView titleView = (SingleLineTextView) view.findViewById(com.skagen.connected.R.id.title);
        SingleLineTextView rightButton = (SingleLineTextView) view.findViewById(R.id.right_button);
        Localization.setLocalizedText(leftButton, R.string.cancel);
        Localization.setLocalizedText(titleView, R.string.notifications_edit_contact);
        Localization.setLocalizedText(rightButton, R.string.save);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs before loadHandAngles on every resume, so coming back to the screen reloads
        // the state shown.
        this.presenter.start();
        this.presenter.loadHandAngles();
    }

    @Override
    public void setPresenter(NotificationHourContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every bound view field, so no view method on this fragment may be called after
        // this point.
        this.unbinder.unbind();
    }

    @OnClick
    public void onRemoveContactClick() {
        this.presenter.onRemoveContact();
    }

    @OnClick
    public void onNotReceiveNotificationClick() {
        // Shows a reminder dialog as a child fragment; its only clickable view is the ok button.
        new DialogFragmentHelper.Builder(R.layout.enable_email_notification_reminder_fragment).addClickableView(R.id.ok).show(getChildFragmentManager(), "ENABLE_EMAIL_NOTIFICATION_REMINDER");
    }

    @OnClick
    public void onCancelClick() {
        // Leaves through the activity's back handling, unlike close, which finishes the activity
        // directly.
        getActivity().onBackPressed();
    }

    @OnClick
    public void onSaveClick() {
        this.presenter.onSaveContact();
    }

    @OnClick
    public void onVibrationOnlyClick() {
        this.presenter.onToggleHourNotification();
    }

    @Override
    public void showHour(int arc, boolean vibrationOnly) {
        this.mScrollView.setVisibility(View.VISIBLE);
        // Vibration-only mode resets the dial to arc 0 and dims it with the disabled-alpha
        // resource; otherwise the given arc is shown at full opacity. For example, showHour(5,
        // false) selects arc 5 at alpha 1.0, while showHour(5, true) ignores the 5.
        if (vibrationOnly) {
            this.mAnnularColorView.setCurrentArc(0);
            this.mVibrationOnlyLayout.setSelected(true);
            this.mAnnularColorView.setAlpha(ResourceHelper.getFloat(PortfolioApp.getInstance(), R.dimen.custom_clock_view_disabled_alpha));
        } else {
            this.mAnnularColorView.setCurrentArc(arc);
            this.mVibrationOnlyLayout.setSelected(false);
            this.mAnnularColorView.setAlpha(1.0f);
        }
        // Colors are refreshed from the presenter in both branches.
        this.mAnnularColorView.setColorArray(this.presenter.getHandColors());
    }

    @Override
    public void showBluetoothDisabled() {
        ErrorDialogHelper.showBluetoothClosedError(this);
    }

    public void setVibrationOnlySelected(boolean selected) {
        // Changes only the selected look of the vibration-only row; the dial's arc and alpha stay
        // as they are.
        this.mVibrationOnlyLayout.setSelected(selected);
    }

    /**
     * Off while a vibration change is sent to the watch, so the hour cannot change meanwhile.
     */
    @Override
    public void setHourEnabled(boolean isEnable) {
        this.mAnnularColorView.setEnabled(isEnable);
        this.mVibrationOnlyLayout.setEnabled(isEnable);
    }

    @Override
    public void setCallState(boolean enabled, boolean hidden) {
        // A hidden call option hides the switch row, unchecks the container and returns before any
        // permission check. Otherwise the switch is on only when enabled is true and
        // READ_PHONE_STATE is granted, so enabled=true with the permission denied still shows it
        // off.
        boolean checked = true;
        if (hidden) {
            this.mPhoneContainer.getLayoutSwitch().setVisibility(View.GONE);
            this.mPhoneContainer.setChecked(false);
            return;
        }
        if (!enabled || !isPermissionGranted("android.permission.READ_PHONE_STATE")) {
            checked = false;
        }
        // If showSwitchStates has already run and the value changes, this setChecked fires that
        // listener and reports a call toggle to the presenter.
        this.mPhoneContainer.getSwitchView().setChecked(checked);
    }

    @Override
    public void setSmsState(boolean enabled, boolean hidden) {
        // Follows the same rules as setCallState, applied to the SMS container.
        boolean checked = true;
        if (hidden) {
            this.mSmsContainer.getLayoutSwitch().setVisibility(View.GONE);
            this.mSmsContainer.setChecked(false);
            return;
        }
        if (!enabled || !isPermissionGranted("android.permission.READ_PHONE_STATE")) {
            checked = false;
        }
        this.mSmsContainer.getSwitchView().setChecked(checked);
    }

    // Unlike phone and SMS, the email switch is hidden when the second flag is false.
    @Override
    public void setEmailState(boolean enabled, boolean available) {
        boolean checked = true;
        if (!available) {
            // The container is marked unavailable before its switch is hidden and unchecked.
            this.mEmailContainer.setUnavailable();
            this.mEmailContainer.getLayoutSwitch().setVisibility(View.GONE);
            this.mEmailContainer.setChecked(false);
            return;
        }
        // Email is also shown as on only when READ_PHONE_STATE is granted.
        if (!enabled || !isPermissionGranted("android.permission.READ_PHONE_STATE")) {
            checked = false;
        }
        this.mEmailContainer.getSwitchView().setChecked(checked);
    }

    @Override
    public void setContactName(String contactName) {
        this.mContactNameTv.setText(contactName);
    }

    @Override
    public void showNotificationListenerError() {
        // Opens the system screen where the user grants notification-listener access.
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Override
    public void showSwitchStates() {
        // Each listener reads the switch's own state, which equals the isChecked argument, and
        // forwards it to the matching presenter toggle. Until this method runs, switch changes do
        // not reach the presenter at all.
        this.mPhoneContainer.getSwitchView().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                NotificationHourFragment.this.presenter.onCallToggled(NotificationHourFragment.this.mPhoneContainer.getSwitchView().isChecked());
            }
        });
        this.mSmsContainer.getSwitchView().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                NotificationHourFragment.this.presenter.onSmsToggled(NotificationHourFragment.this.mSmsContainer.getSwitchView().isChecked());
            }
        });
        this.mEmailContainer.getSwitchView().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                NotificationHourFragment.this.presenter.onEmailToggled(NotificationHourFragment.this.mEmailContainer.getSwitchView().isChecked());
            }
        });
    }

    @Override
    public void showSettingsChanged() {
        // Unchecked containers are dimmed and checked ones are drawn at full opacity. The resource
        // alpha is capped at 1.0: a value of 0.4 dims to 0.4, while 1.5 becomes 1.0 and leaves
        // unchecked rows undimmed.
        float disabledAlpha = Math.min(ResourceHelper.getFloat(getActivity(), R.dimen.contact_detail_disabled_alpha), 1.0f);
        this.mSmsContainer.setAlpha(this.mSmsContainer.getSwitchView().isChecked() ? 1.0f : disabledAlpha);
        this.mPhoneContainer.setAlpha(this.mPhoneContainer.getSwitchView().isChecked() ? 1.0f : disabledAlpha);
        this.mEmailContainer.setAlpha(!this.mEmailContainer.getSwitchView().isChecked() ? disabledAlpha : 1.0f);
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    private boolean isPermissionGranted(String permission) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED; any other result yields false.
        return ActivityCompat.checkSelfPermission(getActivity(), permission) == 0;
    }

    @Override
    public void onArcSelected(int arc) {
        // Picking an arc leaves vibration-only mode on screen at once, as in the non-vibration
        // branch of showHour, before the presenter records the choice.
        this.mAnnularColorView.setAlpha(1.0f);
        this.mVibrationOnlyLayout.setSelected(false);
        this.presenter.onHandSettingSelected(arc);
    }

    @Override
    public void onDialogFragmentResult(String tag, int buttonId, Intent intent) {
        // Only the ERROR_BLUETOOTH_CLOSED tag is handled; any other tag or button id returns
        // without action.
        switch (tag) {
            case "ERROR_BLUETOOTH_CLOSED":
                switch (buttonId) {
                    case R.id.bt_ok:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                        requestBluetoothEnable();
                        return;
                    case R.id.bt_settings:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        requestBluetoothEnableFromSettings();
                        return;
                    default:
                        return;
                }
            default:
                break;
        }
    }

    private void requestBluetoothEnableFromSettings() {
        // Starts the same system enable-Bluetooth request, under the same request code 888, as
        // requestBluetoothEnable.
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    private void requestBluetoothEnable() {
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }
}
