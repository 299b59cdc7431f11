/*
 * Drives the color editing screen for one device and one model, either a contact or contact group,
 * or an app filter. start loads the current color. For a contact or group it runs
 * GetContactGroupUseCase2 through the UseCaseHandler and fills the view from the first contact of
 * the returned group. For any other model it casts to AppFilter and fills the view directly. The
 * selected color, vibration-only flag and email, call and SMS toggles are kept as mutable state
 * that the getters and setters expose.
 */
package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.helper.DeviceHelper;
import com.google.common.base.Preconditions;

public class NotificationsEditColorPresenter implements NotificationsEditColorContract.Presenter {
    private static final String TAG = NotificationsEditColorPresenter.class.getSimpleName();
    private final String mDeviceId;
    private final NotificationsEditColorContract.View view;
    private final BaseModel baseModel;
    private final GetContactGroupUseCase2 getContactUseCase;
    private final SimplePlayVibrationUseCase playVibrationUseCase;
    private final SaveAppFilterUseCase2 saveAppUseCase;
    private final SaveContactUseCase2 saveContactUseCase;
    private final RemoveAppFilterUseCase removeAppUseCase;
    private final RemoveContactGroupUseCase2 removeContactUseCase;
    private final UseCaseHandler useCaseHandler;
    /**
     * Set from the first contact of the loaded group; stays null for app filters unless setContact
     * is called.
     */
    private Contact contact;
    /**
     * Doubles as a loaded marker: start reloads only while this is null, so calling start again
     * after a successful load keeps the current choice.
     */
    private ColorOption colorOption;
    private boolean useEmail;
    private boolean useCall;
    private boolean useSms;
    /**
     * Becomes true when the stored color is VIBRATION or NOCOLOR. start never sets it back to
     * false, so it stays true across repeated loads.
     */
    private boolean mIsVibrationOnly;

    NotificationsEditColorPresenter(NotificationsEditColorContract.View view,
                                    String deviceId,
                                    BaseModel baseModel,
                                    UseCaseHandler useCaseHandler,
                                    GetContactGroupUseCase2 getContactUseCase,
                                    SimplePlayVibrationUseCase playVibrationUseCase,
                                    SaveAppFilterUseCase2 saveAppUseCase,
                                    SaveContactUseCase2 saveContactUseCase,
                                    RemoveAppFilterUseCase removeAppUseCase,
                                    RemoveContactGroupUseCase2 removeContactUseCase) {

        // Every dependency is checked non-null with its own message, so a missing binding fails at
        // construction rather than later in start.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.baseModel = Preconditions.checkNotNull(baseModel, "baseModel cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getContactUseCase = Preconditions.checkNotNull(getContactUseCase, "getContact cannot be null!");
        this.playVibrationUseCase = Preconditions.checkNotNull(playVibrationUseCase, "playVibration cannot be null!");
        this.saveAppUseCase = Preconditions.checkNotNull(saveAppUseCase, "saveApp cannot be null!");
        this.saveContactUseCase = Preconditions.checkNotNull(saveContactUseCase, "saveContact cannot be null!");
        this.removeAppUseCase = Preconditions.checkNotNull(removeAppUseCase, "removeApp cannot be null!");
        this.removeContactUseCase = Preconditions.checkNotNull(removeContactUseCase, "removeContact cannot be null!");
    }

    /**
     * NotificationsEditColorPresenterMembersInjector calls this right after construction, so a
     * presenter built through NotificationsEditColorPresenterFactory is already set on its view.
     */
    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        // The reload is skipped once a color is chosen, but the capability, progress and color
        // option calls at the end still run on every start.
        if (colorOption == null) {
            // For both types, the model's own row id is used as the group id in the lookup.
            if (baseModel instanceof ContactGroup || baseModel instanceof Contact) {
                // The result comes back through the callback, so depending on how UseCaseHandler
                // schedules the use case, the view calls at the end of start may run before the
                // contact fields are filled.
                useCaseHandler.execute(getContactUseCase,
                        new GetContactGroupUseCase2.RequestValues(baseModel.getDbRowId()),
                        new UseCase.UseCaseCallback<GetContactGroupUseCase2.ResponseValue, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(GetContactGroupUseCase2.ResponseValue response) {
                                handleContactGroup(response);
                            }

                            @Override
                            public void onError(UseCase.ErrorValue errorResponse) {
                                handleError(errorResponse);
                            }

                            public void handleContactGroup(GetContactGroupUseCase2.ResponseValue responseValue) {
                                ContactGroup contactGroup = responseValue.getContactGroup();
                                // For example, a group whose color string is "VIBRATION" or
                                // "NOCOLOR" (the enum names) turns on vibration-only; any other
                                // color leaves the flag as it was.
                                if (TextUtils.equals(contactGroup.getColor(), ColorOption.VIBRATION.name()) || TextUtils.equals(contactGroup.getColor(), ColorOption.NOCOLOR.name())) {
                                    mIsVibrationOnly = true;
                                }
                                view.setVibrationOnly(mIsVibrationOnly);
                                // Only the first contact of the group is used, and its email, call
                                // and SMS flags seed the toggles.
                                contact = contactGroup.getContacts().get(0);
                                if (contact != null) {
                                    useEmail = contact.isUseEmail();
                                    useCall = contact.isUseCall();
                                    useSms = contact.isUseSms();
                                    view.showContact(contact);
                                    view.setUseEmail(useEmail);
                                    view.setUseCall(useCall);
                                    view.setUseSms(useSms);
                                    // The color is resolved from the group's stored string and set
                                    // only when the first contact is non-null. A null contact
                                    // therefore leaves colorOption null, and a later start retries
                                    // the load.
                                    colorOption = ColorOption.find(contactGroup.getColor());
                                    view.showColor(mDeviceId, colorOption);
                                }
                            }

                            public void handleError(UseCase.ErrorValue errorValue) {

                            }
                        });
            } else {
                // Any model that is neither a contact nor a contact group is treated as an
                // AppFilter; any other BaseModel type fails this cast with a ClassCastException.
                AppFilter appFilter = (AppFilter) baseModel;
                view.showAppFilter(appFilter);
                colorOption = ColorOption.find(appFilter.getColor());
                // This branch compares the resolved ColorOption, whereas the contact branch
                // compares the raw color string with the enum names.
                if (colorOption == ColorOption.VIBRATION || colorOption == ColorOption.NOCOLOR) {
                    mIsVibrationOnly = true;
                }
                view.setVibrationOnly(mIsVibrationOnly);
                view.showColor(mDeviceId, colorOption);
            }
        }
        // Both capability and the option list are derived from the device id on each start, so the
        // options shown follow the device family DeviceHelper reports.
        view.setColorSupported(DeviceHelper.isColorSupported(mDeviceId));
        view.setProgressVisible(false);
        view.showColorOptions(ColorOption.getColorOptions(DeviceHelper.getDeviceFamily(mDeviceId)));
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");

    }

    /**
     * These toggle accessors only read and change presenter state; nothing here writes them back
     * to the contact or to the view.
     */
    public boolean isUseEmail() {
        return useEmail;
    }

    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    public boolean isUseCall() {
        return useCall;
    }

    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    public boolean isUseSms() {
        return useSms;
    }

    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public ColorOption getColorOption() {
        return colorOption;
    }

    /**
     * Setting a non-null color here makes later start calls skip the reload.
     */
    public void setColorOption(ColorOption colorOption) {
        this.colorOption = colorOption;
    }

    public boolean isVibrationOnly() {
        return mIsVibrationOnly;
    }

    public void setVibrationOnly(boolean vibrationOnly) {
        mIsVibrationOnly = vibrationOnly;
    }
}
