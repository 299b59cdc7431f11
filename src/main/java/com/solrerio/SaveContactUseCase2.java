/*
 * Use case that saves a contact and, when a color option is given, also sets the color and device
 * family on the contact's group and saves that group. In either case it marks notifications as
 * changed in the dashboard preferences. It then reports success with a null response.
 */
package com.solrerio;

import com.google.common.base.Preconditions;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.helper.DeviceHelper;

public class SaveContactUseCase2 extends UseCase {
    private final String TAG = SaveContactUseCase.class.getSimpleName();

    private final ContactGroupManager contactRepository;

    /**
     * The cast expects SaveContactRequestValues, and any other request type throws
     * ClassCastException here.
     */
    @Override
    protected void run(UseCase.RequestValues requestValues) {
        executeUseCase((SaveContactRequestValues) requestValues);
    }

    public SaveContactUseCase2(ContactGroupManager contactRepository) {
        this.contactRepository = Preconditions.checkNotNull(contactRepository);
    }

    protected void executeUseCase(SaveContactRequestValues requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        Contact contact = requestValues.getContact();
        ColorOption colorOption = requestValues.getColorOption();
        // The contact is always saved. The group update below runs only when a color option is
        // present, so it is skipped for the presenter's requests, which pass null.
        contactRepository.saveContact(contact);
        if (null != colorOption) {
            ContactGroup contactGroup = contactRepository.getContactGroup(contact.getDbRowId());
            assert null != contactGroup;
            // The group stores the color as its enum constant name and the device family as an
            // ordinal derived from the request's device id.
            contactGroup.setColor(colorOption.name());
            contactGroup.setDeviceFamily(DeviceHelper.getDeviceFamily(requestValues.getDeviceId()).ordinal());
            contactRepository.saveContactGroup(contactGroup);
        }
        // Set on both paths, including when only the contact was saved.
        DashboardPreferences.getInstance().setChangedNotifications(true);
        // Success is reported with a null response value, and this method never calls onError
        // itself.
        getUseCaseCallback().onSuccess(null);
    }

    public static final class SaveContactRequestValues implements UseCase.RequestValues {
        private final String mDeviceId;
        private final Contact contact;
        private final ColorOption colorOption;


        public SaveContactRequestValues(String deviceId, Contact contact, ColorOption colorOption) {
            mDeviceId = deviceId;
            this.contact = contact;
            this.colorOption = colorOption;
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public Contact getContact() {
            return contact;
        }

        public ColorOption getColorOption() {
            return colorOption;
        }
    }
}
