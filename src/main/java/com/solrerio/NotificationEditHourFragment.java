/*
 * Drives the screen for editing one notification target, either a contact or an app filter, as the
 * View half of a presenter contract. The presenter is injected through setPresenter, started in
 * onResume and stopped in onPause. It pushes state in through the show* and set* methods, and the
 * fragment sends user actions back to it: button clicks, switch toggles, picked hours and dialog
 * results. The call and SMS switches depend on runtime permissions; when one is missing, the
 * switch is reset and a request is made, and the annotated check method runs again once the
 * permission is granted. Dialogs report their clicks back through onDialogFragmentResult, keyed by
 * tag.
 */
package com.solrerio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.view.CustomClockView;
import com.skagen.connected.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

public class NotificationEditHourFragment extends BaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
                   HourNotificationContract.View, DialogFragmentHelper.Callback,
                   CustomClockView.OnHourPickedListener {
    public static final String TAG = NotificationEditHourFragment.class.getSimpleName();

    /**
     * Must be set through setPresenter before onResume, because onResume and onPause call it
     * without a null check.
     */
    private HourNotificationContract.Presenter presenter;

    /**
     * Captured in onViewCreated and used for localized strings and permission checks, so the
     * methods that read it need the view to exist first.
     */
    private Context mContext;
    private TextView mTitle;

    private TextView nameView;
    private ImageView appIconView;
    private CustomClockView hourView;
    private View vibrationOnlyPanel;
    private View contactGroupView;
    private ImageView emailImage;
    private ImageView phoneImage;
    private ImageView smsImage;
    private TextView emailText;
    private TextView phoneText;
    private TextView smsText;
    private SwitchCompat emailSwitch;
    private SwitchCompat phoneSwitch;
    private SwitchCompat smsSwitch;
    private View vibrationStrengthView;
    private View emailSwitchBg;
    private View phoneSwitchBg;
    private View smsSwitchBg;
    private TextView removeText;
    private TextView notReceivingText;
    private Button removeButton;

    public static NotificationEditHourFragment newInstance() {
        return new NotificationEditHourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.notifications_edit_hour_fragment");
        return inflater.inflate(R.layout.notifications_edit_hour_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        mTitle = view.findViewById(R.id.title);

        TextView leftButton = view.findViewById(R.id.left_button);
        TextView rightButton = view.findViewById(R.id.right_button);
        nameView = view.findViewById(R.id.name);
        appIconView = view.findViewById(R.id.app_icon);
        hourView = view.findViewById(R.id.hour_view);
        vibrationOnlyPanel = view.findViewById(R.id.vibration_only_panel);
        contactGroupView = view.findViewById(R.id.contact_group);
        emailImage = view.findViewById(R.id.email_image);
        phoneImage = view.findViewById(R.id.phone_image);
        smsImage = view.findViewById(R.id.sms_image);
        emailText = view.findViewById(R.id.email_text);
        phoneText = view.findViewById(R.id.phone_text);
        smsText = view.findViewById(R.id.sms_text);
        emailSwitch = view.findViewById(R.id.email_switch);
        phoneSwitch = view.findViewById(R.id.phone_switch);
        smsSwitch = view.findViewById(R.id.sms_switch);
        vibrationStrengthView = view.findViewById(R.id.vibration_strength);
        emailSwitchBg = view.findViewById(R.id.email_switch_bg);
        phoneSwitchBg = view.findViewById(R.id.phone_switch_bg);
        smsSwitchBg = view.findViewById(R.id.sms_switch_bg);
        removeText = view.findViewById(R.id.remove);
        notReceivingText = view.findViewById(R.id.not_receiving);
        removeButton = view.findViewById(R.id.remove);
        // Button labels come from the localization helper at runtime, so whatever text the layout
        // holds is overwritten here.
        leftButton.setText(Localization.getLocalizedString(mContext, R.string.cancel));
        rightButton.setText(Localization.getLocalizedString(mContext, R.string.save));
        TextView txvCancel = (TextView) view.findViewById(R.id.left_button);
        txvCancel.setText(Localization.getLocalizedString(mContext, R.string.cancel));
        // One fragment instance listens to every button and panel; onClick tells them apart by
        // view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // CompoundButton also fires this listener when setChecked changes the state in code, so a
        // value the presenter pushes into a switch comes back through onCheckedChanged. For
        // example, setUseEmailChecked(true) on an unchecked switch leads to
        // presenter.setUseEmail(true).
        emailSwitch.setOnCheckedChangeListener(this);
        phoneSwitch.setOnCheckedChangeListener(this);
        smsSwitch.setOnCheckedChangeListener(this);
        hourView.setOnTouchListener(this);
        vibrationOnlyPanel.setOnClickListener(this);
        notReceivingText.setOnClickListener(this);
        removeButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start and stop are paired with resume and pause, so presenter work is bounded by the
        // time the fragment is in the foreground.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setPresenter(HourNotificationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBaseModel(BaseModel baseModel) {
        // Any model that is not a ContactGroup, including an AppFilter, gets the app title.
        mTitle.setText(Localization.getLocalizedString(mContext, baseModel instanceof ContactGroup ?
                        R.string.notifications_edit_contact : R.string.edit_app));
    }

    @Override
    public void showBaseModelSummary(BaseModel baseModel) {
        // Same split as showBaseModel: a ContactGroup gets the contact remove text, and every
        // other model gets the app text.
        removeText.setText(Localization.getLocalizedString(mContext, baseModel instanceof ContactGroup ?
                R.string.remove_contact_detail_activity : R.string.remove_app_detail_activity));
    }

    @Override
    public void setHourValue(int value) {
        MFLogger.d(TAG, "showHour: hour = " + value);
        // Only 0 is remapped, because the clock face has 12 where 0 would be. For example, a value
        // of 0 shows as 12 and a value of 7 shows as 7.
        if (value == 0) {
            value = 12;
        }
        hourView.setCurrentHour(value);
    }

    @Override
    public void setVibrationOnlyChecked(boolean isVibrationOnly) {
        MFLogger.d(TAG, "showIsVibrationOnly: isVibrationOnly = " + isVibrationOnly);
        vibrationOnlyPanel.setSelected(isVibrationOnly);
        // While vibration-only is on, the hour clock is dimmed to 40% opacity.
        hourView.setAlpha(isVibrationOnly ? 0.4f : 1.0f);
    }


    @Override
    public void showContact(Contact contact) {
        // Shows the contact channel rows and hides the app icon; showAppFilter does the reverse.
        MFLogger.d(TAG, "showContact: contact = " + contact.getDisplayName());
        contactGroupView.setVisibility(View.VISIBLE);
        appIconView.setVisibility(View.GONE);
        nameView.setText(contact.getDisplayName());
        notReceivingText.setText(Localization.getLocalizedString(mContext, R.string.content_email_contact_activity));
        removeButton.setText(Localization.getLocalizedString(mContext, R.string.remove_contact_detail_activity));
        List<EmailAddress> emailAddresses = contact.getEmailAddresses();
        List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
        // A channel counts as available only if its list is non-null and non-empty. Otherwise the
        // row is dimmed to 0.4 and its switch and background are removed from layout with GONE.
        if (emailAddresses != null && !emailAddresses.isEmpty()) {
            emailImage.setAlpha(1.0f);
            emailText.setAlpha(1.0f);
            emailSwitch.setVisibility(View.VISIBLE);
            emailSwitchBg.setVisibility(View.VISIBLE);
        } else {
            emailImage.setAlpha(0.4f);
            emailText.setAlpha(0.4f);
            emailSwitch.setVisibility(View.GONE);
            emailSwitchBg.setVisibility(View.GONE);
        }
        // Phone numbers control both the call row and the SMS row, since both channels need a
        // number.
        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
            phoneImage.setAlpha(1.0f);
            phoneText.setAlpha(1.0f);
            phoneSwitch.setVisibility(View.VISIBLE);
            phoneSwitchBg.setVisibility(View.VISIBLE);
            smsImage.clearColorFilter();
            smsText.setAlpha(1.0f);
            smsSwitch.setVisibility(View.VISIBLE);
            smsSwitchBg.setVisibility(View.VISIBLE);
        } else {
            phoneImage.setAlpha(0.4f);
            phoneText.setAlpha(0.4f);
            phoneSwitch.setVisibility(View.GONE);
            phoneSwitchBg.setVisibility(View.GONE);
            smsImage.setAlpha(0.4f);
            smsText.setAlpha(0.4f);
            smsSwitch.setVisibility(View.GONE);
            smsSwitchBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppFilter(AppFilter appFilter) {
        MFLogger.d(TAG, "showAppFilter: appFilter = " + appFilter.getName());
        contactGroupView.setVisibility(View.GONE);
        appIconView.setVisibility(View.VISIBLE);
        // The name text gets app-specific styling (color and bold font) here, but showContact does
        // not set either.
        nameView.setTextColor(getResources().getColor(R.color.cerulean));

        nameView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getString(R.string.font_path_skagen_bold)));
        nameView.setText(appFilter.getName());
        notReceivingText.setText(Localization.getLocalizedString(mContext, R.string.my_app_remind_content));
        removeButton.setText(Localization.getLocalizedString(mContext, R.string.remove_app_detail_activity));
        Drawable icon = null;
        // The type is compared case-insensitively against the ALL_CALLS and ALL_SMS enum names,
        // which use built-in drawables. Any other type is treated as a package name and its icon
        // is fetched from the package manager. If that package is not installed, the exception is
        // only logged, icon stays null, and the image view is cleared.
        if (appFilter.getType().equalsIgnoreCase(AppType.ALL_CALLS.name())) {
            icon = ContextCompat.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_phone_icon);
        } else if (appFilter.getType().equalsIgnoreCase(AppType.ALL_SMS.name())) {
            icon = ContextCompat.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_message_icon);
        } else {
            try {
                icon = PortfolioApp.getInstance().getPackageManager().getApplicationIcon(appFilter.getType());
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "Error when get icon of package name=" + appFilter.getType());
            }
        }
        appIconView.setImageDrawable(icon);
    }

    @Override
    public void setUseEmailChecked(boolean isUseEmail) {
        emailSwitch.setChecked(isUseEmail);
    }

    @Override
    public void setUseCallChecked(boolean isUseCall) {
        // The switch shows checked only if the presenter asks for it and READ_PHONE_STATE is
        // granted. For example, a saved true with the permission revoked shows unchecked; if that
        // unchecks a checked switch, onCheckedChanged then reports false to the presenter.
        isUseCall = isUseCall
                && EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_PHONE_STATE);
        phoneSwitch.setChecked(isUseCall);
    }

    @Override
    public void setUseSmsChecked(boolean isUseSms) {
        // SMS needs both READ_SMS and RECEIVE_SMS; if either is missing, the switch is shown off.
        isUseSms = isUseSms
                && EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        smsSwitch.setChecked(isUseSms);
    }

    @Override
    public void setVibrationEnabled(boolean isEnabled) {
        vibrationStrengthView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        // Leaves the screen through the activity's back handling, so it does whatever back does
        // there.
        getActivity().onBackPressed();
    }


    /**
     * The dialog has three clickable views. Settings opens the Bluetooth settings, OK asks the
     * system to turn Bluetooth on, and close has no case in onDialogFragmentResult.
     */
    @Override
    public void showBluetoothDisabled() {
        // This tag must match the case in onDialogFragmentResult, where the id of the clicked view arrives
        // as resultCode.
        new DialogFragmentHelper.Builder(R.layout.fragment_error_bluetooth_closed)
                .addClickableView(R.id.bt_settings)
                .addClickableView(R.id.iv_close)
                .addClickableView(R.id.bt_ok)
                .show(getChildFragmentManager(), "ERROR_BLUETOOTH_CLOSED");
    }

    @Override
    public void showDetails(BaseModel baseModel) {
        // Only an AppFilter gets the app reminder layout; every other model gets the email
        // reminder layout.
        int layoutId = baseModel instanceof AppFilter ? R.layout.enable_app_notification_reminder_fragment : R.layout.enable_email_notification_reminder_fragment;
        new DialogFragmentHelper.Builder(layoutId)
                .addClickableView(R.id.ok)
                .show(getChildFragmentManager(), "NOTIFICATION_REMINDER");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                presenter.save();
                break;
            case R.id.vibration_only_panel:
                // Sends the opposite of the panel's current selection. The panel itself is not
                // toggled here; its selected state changes only through setVibrationOnlyChecked.
                presenter.playVibration(!vibrationOnlyPanel.isSelected());
                break;
            case R.id.not_receiving:
                presenter.showDetails();
                break;
            case R.id.remove:
                presenter.remove();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.email_switch:
                presenter.setUseEmail(isChecked);
                break;
            case R.id.phone_switch:
                // Turning a channel on goes through the permission check before the presenter
                // hears of it, while turning it off goes straight to the presenter.
                if (isChecked) {
                    checkPhonePermission();
                } else {
                    presenter.setUseCall(false);
                }
                break;
            case R.id.sms_switch:
                if (isChecked) {
                    checkSmsPermission();
                } else {
                    presenter.setUseSms(false);
                }
                break;
        }
    }

    @Override
    public void onDialogFragmentResult(String dialogTag, int resultCode, Intent dataIntent) {
        // Only the Bluetooth dialog's results are acted on; results from the NOTIFICATION_REMINDER
        // dialog and the close view fall through.
        switch (dialogTag) {
            case "ERROR_BLUETOOTH_CLOSED":
                switch (resultCode) {
                    case R.id.bt_settings:
                        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                        break;
                    case R.id.bt_ok:
                        // Started with startActivity, so the outcome of the enable request is not
                        // received by this fragment.
                        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                        break;
                }
                break;
        }
    }

    /**
     * Request code 1 ties this method to the phone permission request below. EasyPermissions calls
     * a method annotated with the matching code once all the requested permissions are granted,
     * and on that pass the granted branch runs.
     */
    @AfterPermissionGranted(1)
    private void checkPhonePermission() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            // If the switch was off, setChecked(true) re-enters onCheckedChanged and then this
            // method. That nested pass finds the switch already checked, so no further listener
            // call is made.
            phoneSwitch.setChecked(true);
            presenter.setUseCall(true);
        } else {
            // The user just checked the switch, so unchecking it fires onCheckedChanged with
            // false, and the presenter keeps call alerts off while the request is pending.
            phoneSwitch.setChecked(false);
            PermissionUtils.requestPermissionsForFragment(this, 1, permissions);
        }
    }


    /**
     * Request code 2 must match the request below; the grant callback re-runs this method only
     * after both SMS permissions are granted.
     */
    @AfterPermissionGranted(2)
    private void checkSmsPermission() {
        String[] permission = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        if (EasyPermissions.hasPermissions(mContext, permission)) {
            smsSwitch.setChecked(true);
            presenter.setUseSms(true);
        } else {
            smsSwitch.setChecked(false);
            PermissionUtils.requestPermissionsForFragment(this, 2, permission);
        }
    }

    @Override
    public void onHourPicked(int hour) {
        presenter.playHour(hour);
    }
}
