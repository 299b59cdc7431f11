/*
 * Drives the hour-notification screen for one contact-backed item. start loads the contact by row
 * id and then its hour notification, while loadHandAngles fetches the device's hand angles
 * separately. Whichever of those two results arrives second triggers loadHandSettings, which fills
 * the contact name, the switch states and the hour on the view. Switch toggles change only the
 * in-memory contact; onSaveContact persists the contact, then runs the delete-hour-notification
 * use case with the current hour notification, then closes the view. start registers and stop
 * unregisters the response receivers of two use cases, so the two calls come as a pair.
 */
package com.solrerio;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.solrerio.HandColorNames.getColorName;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.provider.HourNotification;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class NotificationHourPresenter implements NotificationHourContract.Presenter {

    public static final String TAG = NotificationHourPresenter.class.getSimpleName();

    /**
     * Package-visible rather than private; every UI update goes through it, and it is never null
     * after construction.
     */
    NotificationHourContract.View view;

    private UseCaseHandler useCaseHandler;
    private DashboardPreferences sharedPreferencesUtils;
    private String mDeviceId;
    private BaseModel baseModel;
    private GetContactGroupUseCase getContactUseCase;
    private RemoveContactGroupUseCase removeContactUseCase;
    private Contact contact;
    /**
     * Row id of the contact item, set in start and reused by onRemoveContact; it stays 0 until
     * start runs.
     */
    private int contactRowId;
    private GetHourNotificationUseCase getHourUseCase;
    private PlayHandsNotificationUseCase setHourUseCase;
    private MicroAppTags setVibrationUseCase;
    /**
     * Null until loadHourNotification succeeds; onToggleHourNotification, onHandSettingSelected
     * and saveHourNotification all use it, so they rely on that load.
     */
    private HourNotification hourNotification;
    private SaveContactUseCase saveContactUseCase;
    private DeleteHourNotificationUseCase saveHourUseCase;
    private GetHandAnglesUseCase getHandAnglesUseCase;
    /**
     * Null until loadHandAngles succeeds; getHandColors and onHandSettingSelected read its setting
     * list.
     */
    private HandAngles mHandAngles;
    private GetHandAnglesSettingUseCase getHandAnglesSettingUseCase;
    /**
     * Latest hand-angle setting, written both by loadHandSettings and by onHandSettingSelected.
     */
    private HandAnglesSetting handAnglesSetting;
    private PlayHandsUseCase playColorDemoUseCase;
    private Activity activity;

    public NotificationHourPresenter(NotificationHourContract.View view, BaseModel baseModel, String deviceId,
        UseCaseHandler useCaseHandler, DashboardPreferences sharedPreferencesUtils, GetHourNotificationUseCase getHour, PlayHandsNotificationUseCase setHour, MicroAppTags setVibration, GetContactGroupUseCase getContact,
        SaveContactUseCase saveContact, RemoveContactGroupUseCase removeContactUseCase, DeleteHourNotificationUseCase saveHour, GetHandAnglesUseCase getHandAnglesUseCase,
        GetHandAnglesSettingUseCase getHandAnglesSettingUseCase, PlayHandsUseCase playColorUseCase,
        Activity activity){
        // Guava's checkNotNull throws NullPointerException with the given message, so every
        // dependency is required and construction stops at the first null in this order.
        this.view = checkNotNull(view, "view cannot be null!");
        this.useCaseHandler = checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.sharedPreferencesUtils = checkNotNull(sharedPreferencesUtils, "sharePreferencesUtils cannot be null!");
        this.mDeviceId = checkNotNull(deviceId, "deviceId cannot be null!");
        this.getHourUseCase = checkNotNull(getHour, "getHour cannot be null!");
        this.setHourUseCase = checkNotNull(setHour, "setHour cannot be null!");
        this.setVibrationUseCase = checkNotNull(setVibration, "setVibration cannot be null!");
        this.baseModel = checkNotNull(baseModel, "baseModel cannot be null!");
        this.getContactUseCase = checkNotNull(getContact, "getContact cannot be null!");
        this.saveContactUseCase = checkNotNull (saveContact, "saveContact cannot be null!");
        this.removeContactUseCase = checkNotNull(removeContactUseCase, "removeContact cannot be null!");
        this.saveHourUseCase = checkNotNull (saveHour, "saveHour cannot be null!");
        this.getHandAnglesUseCase = checkNotNull(getHandAnglesUseCase, "getHandAnglesSetting cannot be null!");
        this.getHandAnglesSettingUseCase = checkNotNull(getHandAnglesSettingUseCase, "getHandAnglesSetting cannot be null!");
        this.playColorDemoUseCase = checkNotNull(playColorUseCase, "playColorDemo cannot be null!");
        this.activity = checkNotNull(activity, "activity cannot be null!");
    }

    public void setupListeners(){
        MFLogger.d(TAG, "setupListeners");
        // Links the view back to this presenter; the constructor does not do this, so this call is
        // what connects the two.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Only contact-backed models load data here; for an app filter nothing is loaded, and
        // contact and hourNotification stay null.
        if (baseModel instanceof ContactGroup || baseModel instanceof Contact) {
            // Contact groups and single contacts alike are identified by their database row id.
            contactRowId = baseModel.getDbRowId();

            useCaseHandler.execute(getContactUseCase,
                    new GetContactGroupUseCase.GetContactGroupRequest(contactRowId),
                    new UseCase.UseCaseCallback<GetContactGroupUseCase.GetContactGroupResponse, UseCase.ErrorValue>() {

                        @Override
                        public void onSuccess(GetContactGroupUseCase.GetContactGroupResponse response) {
                            // contact must be set before loadHourNotification, which builds its
                            // request from contact.getContactId().
                            contact = response.getContact();

                            loadHourNotification();
                            // A missing name part becomes an empty string, so a first name "Ann"
                            // with no last name yields "Ann " with a trailing space.
                            String firstName = contact.getFirstName() != null ? contact.getFirstName() : "";
                            String lastName = contact.getLastName() != null ? contact.getLastName() : "";
                            view.setContactName(firstName + " " + lastName);
                            updateContactViews();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                        }
                    });
        } else {
            AppFilter appFilter = (AppFilter) baseModel;
        }
        // Receivers are registered whatever the model type and whatever the load outcome; stop
        // undoes both.
        setHourUseCase.registerResponseReceiver();
        setVibrationUseCase.registerResponseReceiver();
    }

    private void updateContactViews() {
        view.showSwitchStates();
        // Email shows as available when the contact has at least one address, so a list of size 0
        // gives false; call and SMS instead pass a hasNoPhoneNumbers flag, which is true when
        // numbers are missing.
        view.setEmailState(contact.isUseEmail(), contact.getEmailAddresses().size() != 0);
        view.setCallState(contact.isUseCall(), ContactUtils.hasNoPhoneNumbers(contact));
        view.setSmsState(contact.isUseSms(), ContactUtils.hasNoPhoneNumbers(contact));
    }

    private void loadHourNotification() {
        // Runs only from the contact-load callback, so contact is non-null here.
        useCaseHandler.execute(getHourUseCase,
                new GetHourNotificationUseCase.GetHourNotificationRequest(contact.getContactId()),
                new UseCase.UseCaseCallback<GetHourNotificationUseCase.GetHourNotificationResponse, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(GetHourNotificationUseCase.GetHourNotificationResponse response) {
                        hourNotification = response.getHourNotification();
                        // Covers the case where hand angles arrived first; if they have not, the
                        // loadHandAngles callback starts loadHandSettings instead.
                        if (mHandAngles != null) {
                            loadHandSettings();
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                    }
                });
    }

    @Override
    public void stop() {
        // Undoes both registrations made in start.
        setHourUseCase.unregisterResponseReceiver();
        setVibrationUseCase.unregisterResponseReceiver();
    }

    @Override
    public void onToggleHourNotification() {
        // Flips vibration-only, so a notification that is currently vibration-only (true) becomes
        // false. It reads hourNotification, so the load in start must have succeeded.
        boolean newState = !hourNotification.isVibrationOnly();
        if (!BluetoothUtils.isBluetoothEnable()) {
            view.showBluetoothDisabled();
        } else {
            hourNotification.setVibrationOnly(newState);
            // Disables the hour control while the update is in flight; both callbacks re-enable it
            // and redraw from the in-memory state, which keeps the flipped value either way.
            view.setHourEnabled(false);
            useCaseHandler.execute(setVibrationUseCase, new MicroAppTags.RequestValues(mDeviceId, hourNotification),
                    new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue response) {
                            view.showHour(hourNotification.getHour(), hourNotification.isVibrationOnly());
                            view.setHourEnabled(true);
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                            view.showHour(hourNotification.getHour(), hourNotification.isVibrationOnly());
                            view.setHourEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onSaveContact() {
        // The save chain runs in order: the contact is saved first, and saveHourNotification runs
        // only on success; an error ends the chain with the view still open.
        useCaseHandler.execute(saveContactUseCase, new SaveContactUseCase.SaveContactRequest(contact),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        saveHourNotification();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                    }
                });
    }

    private void saveHourNotification() {
        // Sends the current hourNotification through the delete-hour-notification use case; the
        // view closes only when that succeeds.
        useCaseHandler.execute(saveHourUseCase, new DeleteHourNotificationUseCase.DeleteHourNotificationRequest(hourNotification),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        view.close();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                    }
                });
    }

    @Override
    public void onCallToggled(boolean isEnabled) {
        // Turning calls on needs READ_PHONE_STATE; when it is missing, the switch state is not
        // stored here and waits for setFirstPermissionGranted. Turning calls off always applies at
        // once.
        if (isEnabled && (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                    1000);
        } else {
            contact.setUseCall(isEnabled);
            view.showSettingsChanged();
        }
    }

    @Override
    public void onSmsToggled(boolean isEnabled) {
        // Enabling SMS requires all three permissions; turning it off skips the check and applies
        // at once.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS};
        if (isEnabled && !EasyPermissions.hasPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_SMS,
                            Manifest.permission.RECEIVE_SMS},
                    1001);
        } else {
            contact.setUseSms(isEnabled);
            view.showSettingsChanged();
        }
    }

    /**
     * READ_PHONE_STATE (request 1000, asked by onCallToggled) was granted: the call switch that
     * asked for it takes effect.
     */
    public void setFirstPermissionGranted(boolean granted) {
        // A false value turns the call switch off on the contact.
        contact.setUseCall(granted);
        view.showSettingsChanged();
    }

    /**
     * The SMS permissions (request 1001, asked by onSmsToggled) were granted: the SMS switch that
     * asked for them takes effect.
     */
    public void setSecondPermissionGranted(boolean granted) {
        contact.setUseSms(granted);
        view.showSettingsChanged();
    }

    @Override
    public void onEmailToggled(boolean isEnabled) {
        // Email depends on this app being an enabled notification listener, not on a runtime
        // permission; when it is not, the contact is left unchanged.
        if (!isNotificationListenerEnabled()) {
            view.showNotificationListenerError();
        } else {
            contact.setUseEmail(isEnabled);
            view.showSettingsChanged();
        }
    }

    @Override
    public void onRemoveContact() {
        // Removal uses the row id stored by start, so start must have run for a contact model.
        useCaseHandler.execute(removeContactUseCase,
                new RemoveContactGroupUseCase.RemoveContactGroupRequest(contactRowId),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                    }
                });
    }

    private boolean isNotificationListenerEnabled() {
        String pkgName = activity.getPackageName();
        // This secure setting holds the enabled listener components as one string, or null when
        // none are set, which counts as not enabled.
        final String flat = Settings.Secure.getString(activity.getContentResolver(),
                "enabled_notification_listeners");
        // Matches when the package name appears anywhere in that string.
        return flat != null && flat.contains(pkgName);
    }

    @Override
    public void loadHandAngles() {
        // Runs independently of start; whichever of this result and the hour notification comes
        // second starts loadHandSettings.
        useCaseHandler.execute(getHandAnglesUseCase, new GetHandAnglesUseCase.GetHandAnglesRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetHandAnglesUseCase.GetHandAnglesResponse, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(GetHandAnglesUseCase.GetHandAnglesResponse response) {
                        MFLogger.d(TAG, "GetHandAngles success");
                        mHandAngles = response.getHandAngles();
                        if (hourNotification != null) {
                            loadHandSettings();
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "GetHandAngles error");
                    }
                });
    }

    @Override
    public String[] getHandColors() {
        // Requires loadHandAngles to have succeeded, since mHandAngles is read directly. Names
        // keep the setting list's order, so entry i names the setting that
        // onHandSettingSelected(i) picks.
        List<HandAnglesSetting> handAnglesSettingList = mHandAngles.getHandAnglesSettingList();
        List<String> colors = new ArrayList<>();
        for (HandAnglesSetting handAnglesSetting : handAnglesSettingList) {
            colors.add(getColorName(handAnglesSetting.getColor()));
        }

        // Sizing the array to the list lets toArray fill it in place, so three settings give a
        // three-name array.
        return colors.toArray(new String[handAnglesSettingList.size()]);
    }

    private void loadHandSettings() {
        MFLogger.d(TAG, "getSettings");
        // Needs both mHandAngles and hourNotification; each of the two callbacks that call it
        // checks the other value first.
        useCaseHandler.execute(getHandAnglesSettingUseCase,
                new GetHandAnglesSettingUseCase.GetHandAnglesSettingRequest(mHandAngles, hourNotification),
                new UseCase.UseCaseCallback<GetHandAnglesSettingUseCase.GetHandAnglesSettingResponse, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(GetHandAnglesSettingUseCase.GetHandAnglesSettingResponse response) {
                        MFLogger.d(TAG, "getSettings success");
                        handAnglesSetting = response.getHandAnglesSetting();
                        // Reached only after a contact load, because hourNotification comes from
                        // one, so contact is set here; the name and switches are redrawn together
                        // with the hour.
                        String firstName = contact.getFirstName() != null ? contact.getFirstName() : "";
                        String lastName = contact.getLastName() != null ? contact.getLastName() : "";
                        view.setContactName(firstName + " " + lastName);
                        updateContactViews();
                        view.showHour(hourNotification.getHour(), hourNotification.isVibrationOnly());
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "getSettings error");
                    }
                });
    }

    @Override
    public void onHandSettingSelected(int position) {
        // The changed flag is set before the Bluetooth check, so it is set even when nothing is
        // sent.
        sharedPreferencesUtils.setChangedNotifications(true);
        if (!BluetoothUtils.isBluetoothEnable()) {
            view.showBluetoothDisabled();
        } else {
            // The position serves as both hour and list index, so position 3 sets hour 3 and plays
            // the fourth setting. Picking a hand also turns vibration-only off.
            hourNotification.setHour(position);
            hourNotification.setVibrationOnly(false);
            // Stored so the chosen setting replaces the one from loadHandSettings; the demo
            // callbacks only log and do not update the view.
            handAnglesSetting = (HandAnglesSetting) mHandAngles.getHandAnglesSettingList().get(position);
            useCaseHandler.execute(playColorDemoUseCase, new PlayHandsUseCase.PlayHandsRequest(handAnglesSetting),
                    new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue response) {
                            MFLogger.d(TAG, "playColorHandDemo success");
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                            MFLogger.d(TAG, "playColorHandDemo error");
                        }
                    });
        }
    }
}
