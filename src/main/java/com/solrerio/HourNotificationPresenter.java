/*
 * Drives the hour-notification edit screen for one app filter or contact on one device. start
 * fills the view from the stored hour notification, and when the model is a contact it first looks
 * up the contact group. playHour and playVibration keep the user's choices in mHour and
 * mIsVibrationOnly and send a play request through the use case handler. save writes those fields
 * back into the hour notification and then, for contacts, saves the channel flags, while remove
 * deletes the app filter or contact group. Every use case result comes back through a callback
 * that updates the view.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseModel;

import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.provider.HourNotification;

public class HourNotificationPresenter implements HourNotificationContract.Presenter {
    private static final String TAG = HourNotificationPresenter.class.getSimpleName();

    final HourNotificationContract.View view;
    final String mDeviceId;
    final BaseModel baseModel;
    final HourNotification hourNotification;
    /**
     * Runs every use case in this class and delivers each result to the callback passed with it.
     */
    final UseCaseHandler useCaseHandler;
    final GetContactGroupUseCase2 getContactUseCase;
    /**
     * Used by playHour, which sends it a SyncStatusChecker.PlayHandsRequest with the device id and
     * the chosen hour.
     */
    private final SyncStatusChecker playHourUseCase;
    private final SimplePlayVibrationUseCase playVibrationUseCase;
    private final RemoveAppFilterUseCase removeAppUseCase;
    private final RemoveContactGroupUseCase2 removeContactUseCase;
    private final SaveHourNotificationUseCase saveHourNotificationUseCase;
    private final SaveContactUseCase2 saveContactUseCase;

    /**
     * The hour and vibration-only choice as the presenter currently holds them. save copies both
     * into hourNotification.
     */
    int mHour;
    boolean mIsVibrationOnly;

    /**
     * Contact channel flags. They are loaded from the contact in start, changed by the view
     * through the setters, and written back to the contact only during save.
     */
    boolean useEmail;
    boolean useCall;
    boolean useSms;
    /**
     * Stays null until the contact lookup in start succeeds or setContact is called. While it is
     * null, save does nothing for contact models, and once it is set, start skips the lookup.
     */
    Contact contact;
    /**
     * Set to every hour passed to playHour, and reset to -1 only when a different hour is sent to
     * the device. A call made with Bluetooth off, or with the hour already held, leaves it set.
     */
    private int pendingHour = -1;

    /**
     * Protected, so only this package or a subclass can construct it, as
     * HourNotificationPresenter_Factory does. A null dependency throws NullPointerException with
     * the matching message.
     */
    protected HourNotificationPresenter(HourNotificationContract.View view,
                                        String deviceId, BaseModel baseModel, HourNotification hourNotification,
                                        UseCaseHandler useCaseHandler,
                                        GetContactGroupUseCase2 getContactUseCase,
                                        SyncStatusChecker playHourUseCase,
                                        SimplePlayVibrationUseCase playVibrationUseCase,
                                        RemoveAppFilterUseCase removeAppUseCase,
                                        RemoveContactGroupUseCase2 removeContactUseCase,
                                        SaveHourNotificationUseCase saveHourNotificationUseCase,
                                        SaveContactUseCase2 saveContactUseCase) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.baseModel = Preconditions.checkNotNull(baseModel, "baseModel cannot be null!");
        this.hourNotification = Preconditions.checkNotNull(hourNotification, "hourNotification cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getContactUseCase = Preconditions.checkNotNull(getContactUseCase, "getContact cannot be null!");
        this.playHourUseCase = Preconditions.checkNotNull(playHourUseCase, "playHour cannot be null!");
        this.playVibrationUseCase = Preconditions.checkNotNull(playVibrationUseCase, "playVibration cannot be null!");
        this.removeAppUseCase = Preconditions.checkNotNull(removeAppUseCase, "removeApp cannot be null!");
        this.removeContactUseCase = Preconditions.checkNotNull(removeContactUseCase, "removeContact cannot be null!");
        this.saveHourNotificationUseCase = Preconditions.checkNotNull(saveHourNotificationUseCase, "saveHourNotification cannot be null!");
        this.saveContactUseCase = Preconditions.checkNotNull(saveContactUseCase, "saveContact cannot be null!");

    }

    /**
     * HourNotificationPresenter_MembersInjector calls this right after the factory constructs the
     * presenter.
     */
    public void bindView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        // Contacts and contact groups need a database lookup to get their channel flags. Any other
        // model is cast to AppFilter, and that cast throws ClassCastException for a model of
        // another type.
        if (baseModel instanceof ContactGroup || baseModel instanceof Contact) {
            // The lookup runs only while no contact is loaded. Calling start again after a
            // successful load therefore does not refresh the view's hour, vibration or contact
            // fields.
            if (contact == null) {
                // Looks up the contact group by the model's database row id. The result comes back
                // in one of the two callbacks below.
                useCaseHandler.execute(getContactUseCase, new GetContactGroupUseCase2.RequestValues(baseModel.getDbRowId()),
                        new UseCase.UseCaseCallback<GetContactGroupUseCase2.ResponseValue, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(GetContactGroupUseCase2.ResponseValue responseValue) {
                                ContactGroup contactGroup = responseValue.getContactGroup();
                                // On the contact path, the hour and vibration fields are filled
                                // only when the lookup completes, so before that they keep their
                                // defaults of 0 and false.
                                mIsVibrationOnly = hourNotification.isVibrationOnly();
                                mHour = hourNotification.getHour();
                                // The first contact of the group is the one this screen edits.
                                contact = (Contact) contactGroup.getContacts().get(0);
                                view.setVibrationOnlyChecked(mIsVibrationOnly);
                                view.setHourValue(mHour);
                                // If that first entry is null, the view gets only hour and
                                // vibration, and contact stays null, so a later save returns
                                // without saving anything.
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

                            @Override
                            public void onError(UseCase.ErrorValue errorResponse) {
                                // After a failed lookup only hour and vibration are shown. contact
                                // stays null, so save does nothing for this model, and the next
                                // start tries the lookup again.
                                mIsVibrationOnly = hourNotification.isVibrationOnly();
                                mHour = hourNotification.getHour();
                                view.setVibrationOnlyChecked(mIsVibrationOnly);
                                view.setHourValue(mHour);
                            }
                        });
            }
        } else {
            AppFilter appFilter = (AppFilter) baseModel;
            mIsVibrationOnly = hourNotification.isVibrationOnly();
            mHour = hourNotification.getHour();
            view.showAppFilter(appFilter);
            view.setVibrationOnlyChecked(mIsVibrationOnly);
            view.setHourValue(mHour);
        }
        // Runs on both paths, and on the contact path it does not wait for the lookup callback.
        // Vibration availability is checked again for this device id each time start runs.
        view.setVibrationEnabled(DeviceHelper.isVibrationAvailable(mDeviceId));
        view.showBaseModel(baseModel);
        view.showBaseModelSummary(baseModel);
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
    }

    @Override
    public void playHour(int hour) {
        pendingHour = hour;
        // With Bluetooth off, the hour is neither stored in mHour nor sent to the device. Only
        // pendingHour records it, and the view shows the Bluetooth warning.
        if (!BluetoothUtils.isBluetoothEnable()) {
            view.showBluetoothDisabled();
        } else if (mHour != hour) {
            mHour = hour;
            pendingHour = -1;
            // Choosing an hour clears vibration-only in the presenter at once. The view's hour and
            // checkbox are only updated in onSuccess, so after an error the presenter and the view
            // can show different values.
            setVibrationOnly(false);
            MFLogger.d(TAG, "playHour: hour = " + hour);
            useCaseHandler.execute(playHourUseCase, new SyncStatusChecker.PlayHandsRequest(mDeviceId, mHour),
                    new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue responseValue) {
                            MFLogger.d(TAG, "playHour onSuccess");
                            view.setHourValue(mHour);
                            view.setVibrationOnlyChecked(mIsVibrationOnly);
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                            MFLogger.d(TAG, "playHour onError");
                        }
                    });
        }
    }

    @Override
    public void playVibration(boolean onlyPlayVibration) {
        // Bluetooth blocks only turning vibration-only on. Turning it off goes ahead even with
        // Bluetooth disabled, and it still sends a vibration request if the flag was true.
        if (!BluetoothUtils.isBluetoothEnable() && onlyPlayVibration) {
            view.showBluetoothDisabled();
        } else {
            // A request is sent only when the flag changes, for example from true to false.
            // Calling with the current value sends nothing.
            if (mIsVibrationOnly != onlyPlayVibration) {
                mIsVibrationOnly = onlyPlayVibration;
                MFLogger.d(TAG, "playVibration");
                useCaseHandler.execute(playVibrationUseCase, new SimplePlayVibrationUseCase.RequestValues(mDeviceId),
                        new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(UseCase.ResponseValue responseValue) {
                                MFLogger.d(TAG, "playVibration onSuccess");
                                view.setVibrationOnlyChecked(mIsVibrationOnly);
                            }

                            @Override
                            public void onError(UseCase.ErrorValue errorResponse) {
                                MFLogger.d(TAG, "playVibration onError");
                            }
                        });
            }
            setVibrationOnly(onlyPlayVibration);
        }
    }

    @Override
    public void remove() {
        view.showProgress();
        // An AppFilter is removed as an object, and any other model is removed as a contact group
        // by its database row id. In both cases the screen finishes only after a successful
        // removal.
        if (baseModel instanceof AppFilter) {
            MFLogger.d(TAG, "RemoveApp");
            useCaseHandler.execute(removeAppUseCase, new RemoveAppFilterUseCase.RequestValues((AppFilter) baseModel),
                    new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue responseValue) {
                            MFLogger.d(TAG, "RemoveApp onSuccess");
                            // The progress indicator is hidden on success and on an error.
                            view.hideProgress();
                            view.finish();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                            MFLogger.d(TAG, "RemoveApp onError");
                            view.hideProgress();
                        }
                    });
        } else {
            MFLogger.d(TAG, "RemoveContact");
            useCaseHandler.execute(removeContactUseCase, new RemoveContactGroupUseCase2.RequestValues(baseModel.getDbRowId()),
                    new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue responseValue) {
                            MFLogger.d(TAG, "RemoveContact onSuccess");
                            view.hideProgress();
                            view.finish();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                            MFLogger.d(TAG, "RemoveContact onError");
                            view.hideProgress();
                        }
                    });
        }
    }

    @Override
    public void save() {
        // A contact model whose lookup never produced a contact has nothing to attach the channel
        // flags to. save then returns at once, without showing progress or finishing the view.
        if (!(baseModel instanceof AppFilter) && contact == null) {
            return;
        }
        view.showProgress();
        // The hour notification is changed in place before the save request, so the object keeps
        // the new hour and flag even if the save fails.
        hourNotification.setHour(mHour);
        hourNotification.setVibrationOnly(mIsVibrationOnly);
        useCaseHandler.execute(saveHourNotificationUseCase, new SaveHourNotificationUseCase.SaveHourNotificationRequest(hourNotification),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue responseValue) {
                        // For contacts this relies on start having loaded contact; save returns
                        // early while contact is null.
                        if (!(baseModel instanceof AppFilter)) {
                            MFLogger.d(TAG, "SaveContact");
                            // Channel flags are copied onto the contact only after the hour
                            // notification has saved. If the contact save then fails, the hour
                            // notification stays saved and the screen stays open.
                            contact.setUseEmail(useEmail);
                            contact.setUseCall(useCall);
                            contact.setUseSms(useSms);
                            // The color option is null, so SaveContactUseCase2 stores only the
                            // contact and skips updating the group's color and device family.
                            useCaseHandler.execute(saveContactUseCase, new SaveContactUseCase2.SaveContactRequestValues(mDeviceId, contact, null),
                                    new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                                        @Override
                                        public void onSuccess(UseCase.ResponseValue responseValue) {
                                            MFLogger.d(TAG, "SaveContact onSuccess");
                                            view.hideProgress();
                                            view.finish();
                                        }

                                        @Override
                                        public void onError(UseCase.ErrorValue errorResponse) {
                                            MFLogger.d(TAG, "SaveContact onError");
                                            view.hideProgress();
                                        }
                                    });
                        } else {
                            // App filters have no channel flags, so the screen finishes as soon as
                            // the hour notification is saved.
                            view.hideProgress();
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        // A failed hour notification save leaves the screen open and skips the
                        // contact save.
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void showDetails() {
        view.showDetails(baseModel);
    }

    public boolean isUseEmail() {
        return useEmail;
    }

    /**
     * Stores the choice only, and it reaches the contact once save's hour notification save
     * succeeds. setUseCall and setUseSms work the same way.
     */
    @Override
    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    public boolean isUseCall() {
        return useCall;
    }

    @Override
    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    public boolean isUseSms() {
        return useSms;
    }

    @Override
    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * Setting a contact here lets save go ahead for a contact model and makes start skip its
     * lookup.
     */
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public int getHour() {
        return mHour;
    }

    /**
     * Changes the hour without contacting the device, so a later playHour with this same hour
     * sends nothing.
     */
    public void setHour(int hour) {
        this.mHour = hour;
    }

    public boolean isVibrationOnly() {
        return mIsVibrationOnly;
    }

    /**
     * Stores the flag without any device request. playHour calls it to clear vibration-only.
     */
    public void setVibrationOnly(boolean vibrationOnly) {
        this.mIsVibrationOnly = vibrationOnly;
    }
}
