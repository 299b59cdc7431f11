/*
 * Presenter for the settings screen of one notification, either an app filter or a contact. start
 * fills the view from the hour notification and, for contacts, from the first contact of the
 * loaded group. It then fetches the device's hand angles in the background and lists one colour
 * name per setting. playHour uses those stored angles to play a hand demo for the chosen hour, so
 * demos only run after the hand-angle request has succeeded. The hour, vibration-only flag,
 * contact and the three contact channel flags are inherited state that start, playHour and the
 * accessors share.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.provider.HourNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsPresenter extends HourNotificationPresenter {
    private static final String TAG = NotificationSettingsPresenter.class.getSimpleName();
    /**
     * Null until the GetHandAngles request succeeds, and it stays null if that request fails;
     * playHour checks it before indexing into the settings list.
     */
    private HandAngles mHandAngles;
    private PlayHandsUseCase playDemoUseCase;
    private GetHandAnglesUseCase getHandAnglesUseCase;

    /**
     * The superclass rejects a null argument; the hand angles are read and the colour demo played
     * with the last two use cases.
     */
    protected NotificationSettingsPresenter(HourNotificationContract.View view, String deviceId, BaseModel baseModel,
                                            HourNotification hourNotification, UseCaseHandler useCaseHandler,
                                            GetContactGroupUseCase2 getContactUseCase, SyncStatusChecker playHourUseCase,
                                            SimplePlayVibrationUseCase playVibrationUseCase, RemoveAppFilterUseCase removeAppUseCase,
                                            RemoveContactGroupUseCase2 removeContactUseCase,
                                            SaveHourNotificationUseCase saveHourNotificationUseCase,
                                            SaveContactUseCase2 saveContactUseCase, GetHandAnglesUseCase getHandAnglesUseCase,
                                            PlayHandsUseCase playDemoUseCase) {
        super(view, deviceId, baseModel, hourNotification, useCaseHandler, getContactUseCase, playHourUseCase,
                playVibrationUseCase, removeAppUseCase, removeContactUseCase, saveHourNotificationUseCase, saveContactUseCase);
        // checkNotNull throws NullPointerException with the given message, so construction fails
        // at once rather than at the first use of either use case.
        this.getHandAnglesUseCase = Preconditions.checkNotNull(getHandAnglesUseCase, "getHandAngles cannot be null!");
        this.playDemoUseCase = Preconditions.checkNotNull(playDemoUseCase, "playDemo cannot be null!");
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        if (!(baseModel instanceof ContactGroup) && !(baseModel instanceof Contact)) {
            // Anything that is not a contact is handled as an app filter
            AppFilter appFilter = (AppFilter) baseModel;
            mIsVibrationOnly = hourNotification.isVibrationOnly();
            mHour = hourNotification.getHour();
            view.showAppFilter(appFilter);
            view.setVibrationOnlyChecked(mIsVibrationOnly);
            view.setHourValue(mHour);
        } else if (contact == null) {
            // The group is fetched by the base model's database row id, for both a ContactGroup
            // and a single Contact.
            useCaseHandler.execute(getContactUseCase, new GetContactGroupUseCase2.RequestValues(baseModel.getDbRowId()),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onError(Object errorValue) {
                            handleError((UseCase.ErrorValue) errorValue);
                        }

                        @Override
                        public void onSuccess(Object responseValue) {
                            handleSuccess((GetContactGroupUseCase2.ResponseValue) responseValue);
                        }

                        public void handleSuccess(GetContactGroupUseCase2.ResponseValue responseValue) {
                            ContactGroup contactGroup = responseValue.getContactGroup();
                            mIsVibrationOnly = hourNotification.isVibrationOnly();
                            mHour = hourNotification.getHour();
                            // Only the first contact of the group is used; get(0) on an empty
                            // contact list throws inside this callback.
                            contact = contactGroup.getContacts().get(0);
                            view.setVibrationOnlyChecked(mIsVibrationOnly);
                            view.setHourValue(mHour);
                            // Guards against a null first element, in which case only the hour and
                            // vibration values reach the view.
                            if (contact != null) {
                                useEmail = contact.isUseEmail();
                                useCall = contact.isUseCall();
                                useSms = contact.isUseSms();
                                view.showContact(contact);
                                view.setUseEmailChecked(useEmail);
                                view.setUseCallChecked(useCall);
                                view.setUseSmsChecked(useSms);
                            }
                        }

                        // Lookup errors are ignored, so the contact fields and their checkboxes
                        // keep whatever the view already showed.
                        public void handleError(UseCase.ErrorValue errorValue) {
                        }
                    });
        }
        // Vibration controls are enabled only for device ids that DeviceHelper reports as
        // supported.
        view.setVibrationEnabled(DeviceHelper.isSupportedDevice(mDeviceId));
        view.showBaseModel(baseModel);
        view.showDetails(baseModel);
        // The progress indicator is hidden in both handlers of the hand-angle request below, so
        // every path that starts here ends it.
        view.showProgress();
        // Issued right after the contact lookup without waiting for its result.
        useCaseHandler.execute(getHandAnglesUseCase, new GetHandAnglesUseCase.GetHandAnglesRequest(mDeviceId),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Object errorValue) {
                        handleError((UseCase.ErrorValue) errorValue);
                    }

                    @Override
                    public void onSuccess(Object responseValue) {
                        handleSuccess((GetHandAnglesUseCase.GetHandAnglesResponse) responseValue);
                    }

                    public void handleSuccess(GetHandAnglesUseCase.GetHandAnglesResponse responseValue) {
                        MFLogger.d(TAG, "GetHandAngles success");
                        view.hideProgress();
                        // Stored for playHour, which indexes this list by hour.
                        mHandAngles = responseValue.getHandAngles();
                        List<HandAnglesSetting> handAnglesSettingList = mHandAngles.getHandAnglesSettingList();
                        List<String> colorNames = new ArrayList<>();
                        // Names are built in list order, so name i belongs to the setting played
                        // for hour i. The view is then cast to PermissionsView, which throws
                        // ClassCastException if it does not implement that interface.
                        for (HandAnglesSetting handAnglesSetting : handAnglesSettingList) {
                            colorNames.add(HandColorNames.getColorName(handAnglesSetting.getColor()));
                        }
                        ((HourNotificationViewContract.PermissionsView) view).showPermissions(colorNames.toArray(new String[handAnglesSettingList.size()]));
                    }

                    // mHandAngles stays null here, so later playHour calls update the hour but
                    // never play a demo.
                    public void handleError(UseCase.ErrorValue errorValue) {
                        view.hideProgress();
                        MFLogger.d(TAG, "GetHandAngles error");
                    }
                });
    }

    @Override
    public void playHour(int hour) {
        if (!BluetoothUtils.isBluetoothEnable()) {
            view.showBluetoothDisabled();
        } else if (mHour != hour) {
            // Picking an hour always switches vibration-only off; each branch below then refreshes
            // the checkbox from this flag.
            setVibrationOnly(false);
            mHour = hour;
            if (mHandAngles == null) {
                view.setVibrationOnlyChecked(mIsVibrationOnly);
                return;
            }
            // The hour is used as an index into the settings list, so the demo is skipped until
            // mHandAngles is loaded, and the hour must be below the list size. mHour is updated
            // before playback, so a failed or skipped demo still keeps the new hour.
            useCaseHandler.execute(playDemoUseCase, new PlayHandsUseCase.PlayHandsRequest(mHandAngles.getHandAnglesSettingList().get(hour)),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onError(Object errorValue) {
                            handleError((UseCase.ErrorValue) errorValue);
                        }

                        @Override
                        public void onSuccess(Object responseValue) {
                            handleSuccess((UseCase.ResponseValue) responseValue);
                        }

                        // Both outcomes only resync the vibration-only checkbox; the stored hour
                        // is kept either way.
                        public void handleSuccess(UseCase.ResponseValue responseValue) {
                            MFLogger.d(TAG, "playColorHandDemo success");
                            view.setVibrationOnlyChecked(mIsVibrationOnly);
                        }

                        public void handleError(UseCase.ErrorValue errorValue) {
                            MFLogger.d(TAG, "playColorHandDemo error");
                            view.setVibrationOnlyChecked(mIsVibrationOnly);
                        }
                    });
        }
    }

    /**
     * These accessors read and write the inherited fields that start and playHour also use. The
     * setters change presenter state only and never update the view.
     */
    @Override
    public boolean isUseEmail() {
        return useEmail;
    }

    @Override
    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    @Override
    public boolean isUseCall() {
        return useCall;
    }

    @Override
    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    @Override
    public boolean isUseSms() {
        return useSms;
    }

    @Override
    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    @Override
    public Contact getContact() {
        return contact;
    }

    @Override
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    @Override
    public int getHour() {
        return mHour;
    }

    /**
     * Unlike playHour, this skips the Bluetooth check and the demo. A later playHour with the same
     * hour then does nothing, because it matches mHour.
     */
    @Override
    public void setHour(int hour) {
        this.mHour = hour;
    }

    @Override
    public boolean isVibrationOnly() {
        return mIsVibrationOnly;
    }

    /**
     * Also called by playHour with false each time a new hour is chosen.
     */
    @Override
    public void setVibrationOnly(boolean isVibrationOnly) {
        this.mIsVibrationOnly = isVibrationOnly;
    }

}
