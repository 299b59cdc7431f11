/*
 * Stores the chosen contacts for a device. For each wrapper it drops any stored contact group
 * holding that contact and saves a fresh group with the device's color and haptic settings. It
 * then saves the contact with its email addresses and, when flagged, its phone numbers. For
 * devices that support it, it also records an hour notification. Groups for the family that no
 * requested contact matched are removed afterwards, so the saved set replaces the old one. The
 * callback gets the last contact's color and hour notification.
 */
package com.solrerio;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.ContactWrapper;
import com.portfolio.platform.provider.HourNotification;

import java.util.List;

public class SaveContacts extends UseCase<SaveContacts.SaveContactsRequest, SaveContacts.SaveContactsResponse, UseCase.ErrorValue> {
    private final String TAG = SaveContacts.class.getSimpleName();

    private final Context mContext;
    private final HourNotificationDataSource hourNotificationProvider;
	
	/**
	 * Pairs the device id with the wrappers to save; both must be non-null, but an empty list is
	 * allowed and leads to removing every stored group.
	 */
	public static final class SaveContactsRequest implements RequestValues {
        private final String mDeviceId;
        private final List<ContactWrapper> contacts;

        public SaveContactsRequest(String deviceId, List<ContactWrapper> contactWrappers) {
            this.mDeviceId = Preconditions.checkNotNull(deviceId);
            this.contacts = Preconditions.checkNotNull(contactWrappers);
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public List<ContactWrapper> getContacts() {
            return contacts;
        }
    }
	
	/**
	 * Both fields may be null. An empty request leaves both unset. The hour notification is also
	 * null when the device lacks hour-notification support and the last contact had no stored
	 * group.
	 */
	public static final class SaveContactsResponse implements ResponseValue {

        private final String mColor;
        private final HourNotification hourNotification;

        public SaveContactsResponse(String color, HourNotification hourNotification) {
            this.mColor = color;
            this.hourNotification = hourNotification;
        }

        public String getColor() {
            return mColor;
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }

	/**
	 * The hour notification source is not null-checked; it is only used when a requested contact
	 * is already in a stored group.
	 */
	SaveContacts(Context context,
                 HourNotificationDataSource hourNotificationProvider) {
		this.mContext = Preconditions.checkNotNull(context);
        this.hourNotificationProvider = hourNotificationProvider;
	}

	@Override
	protected void executeUseCase(SaveContacts.SaveContactsRequest requestValues) {
        saveContacts(requestValues);
    }

    protected void saveContacts(SaveContacts.SaveContactsRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");

        String deviceId = requestValues.getDeviceId();

        String color = null;
        // This list is consumed as contacts are matched: each matched group is removed from both
        // storage and the list. Whatever remains after the loop is the set of stale groups deleted
        // below.
        List<ContactGroup> contactGroups = ContactGroupManager.getInstance().getContactGroups(DeviceHelper.getDeviceFamily(deviceId));
        HourNotification hourNotification = null;

        boolean isContactGroupsChanged = false;
        for (ContactWrapper contactWrapper : requestValues.getContacts()) {
            isContactGroupsChanged = true;
            // Reset for each contact so a notification found for one contact never carries over to
            // the next.
            hourNotification = null;

            if (contactGroups != null) {
                // drop the existing group holding this contact; a new group is saved below
                boolean isContactFound = false;
                for(ContactGroup contactGroup : contactGroups) {
                    for (Contact contact : contactGroup.getContacts()) {
                        if (contact.getContactId() == contactWrapper.getContact().getContactId()) {
                            // The stored Contact object replaces the wrapper's copy, so the fields
                            // set and saved below are applied to that stored object.
                            contactWrapper.setContact(contact);
                            // The lookup uses the family of the app's active device serial, not
                            // that of the request's device id.
                            hourNotification = hourNotificationProvider.getHourNotification(String.valueOf(contact.getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
                            ContactGroupManager.getInstance().removeContactGroup(contactGroup);
                            contactGroups.remove(contactGroup);
                            isContactFound = true;
                            break;
                        }
                    }
                    if (isContactFound) {
                        break;
                    }
                }
            }
            // Both branches set the same haptic value; only the color differs, and the last group
            // built decides the color returned.
            ContactGroup contactGroup = new ContactGroup();
            if (DeviceHelper.isVibrationOnlyDevice(deviceId)) {
                contactGroup.setColor(ColorOption.VIBRATION.name());
                contactGroup.setHaptic(ServerUrls.ECHO_HAPTIC_VALUE);
            } else {
                contactGroup.setColor(ServerUrls.PURPLE_COLOR_NAME);
                contactGroup.setHaptic(ServerUrls.ECHO_HAPTIC_VALUE);
            }
            color = contactGroup.getColor();
            contactGroup.setDeviceFamily(DeviceHelper.getDeviceFamily(deviceId).ordinal());
            ContactGroupManager.getInstance().saveContactGroup(contactGroup);
            Contact contact = contactWrapper.getContact();
            // Call and SMS are always enabled for a saved contact; email use is decided below by
            // whether any address exists.
            contact.setContactGroup(contactGroup);
            contact.setUseCall(true);
            contact.setUseSms(true);

            ContentResolver cr = mContext.getContentResolver();
            if (DeviceHelper.supportsHourNotification(deviceId)) {
                Log.d(TAG, "Save hour notification with contact id=" + contact.getContactId());
                // A stored notification found above is reused; otherwise a new one is built with 1
                // and false, keyed by contact id and device family name.
                if (hourNotification == null) {
                    hourNotification = new HourNotification(1, false,
                            String.valueOf(contact.getContactId()),
                            DeviceHelper.getDeviceFamily(deviceId).name());
                }
                DataManager.getInstance().getHourNotificationProvider().addOrUpdateHourNotification(hourNotification);
            }

            //save contact if contact have at least one email address
            boolean isSaved = false;
            // The selection embeds the numeric contact id directly. The first email row saves the
            // contact with email enabled before any address is stored, so each address refers to a
            // saved contact.
            Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Email.DATA1}, ContactsContract.CommonDataKinds.Email.CONTACT_ID + '=' + contact.getContactId(), null, null);
            if (emailCursor != null) {
                // An exception part way through is logged and swallowed: it stops further
                // addresses, keeps those already saved, and the cursor is still closed.
                try {
                    while (emailCursor.moveToNext()) {
                        if (!isSaved) {
                            isSaved = true;
                            contact.setUseEmail(true);
                            ContactGroupManager.getInstance().saveContact(contact);
                        }

                        EmailAddress email = new EmailAddress();
                        email.setContact(contact);
                        email.setAddress(emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)));
                        ContactGroupManager.getInstance().saveEmailAddress(email);
                    }
                } catch (Exception ex) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".saveContactToFSL - ex=" + ex.toString());
                } finally {
                    emailCursor.close();
                }
            }

            // A contact with no email rows, a null cursor or a failure before the first row is
            // still saved here, with email disabled.
            if (!isSaved) {
                contact.setUseEmail(false);
                ContactGroupManager.getInstance().saveContact(contact);
            }

            // Phone numbers are read only when the wrapper's phone flag is set, and are saved
            // after the contact so each refers to a stored record.
            if (contactWrapper.hasPhoneNumber()) {
                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DATA1}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + '=' + contact.getContactId(), null, null);
                if (phones != null) {
                    try {
                        while (phones.moveToNext()) {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)));
                            phoneNumber.setContact(contact);
                            ContactGroupManager.getInstance().savePhoneNumber(phoneNumber);
                        }
                    } catch (Exception ex) {
                        MFLogger.e(TAG, "Error Inside " + TAG + ".saveContactToFSL - ex=" + ex.toString());
                    } finally {
                        phones.close();
                    }
                }
            }
        }

        // Each leftover group held none of the requested contacts, so it is deleted; any deletion
        // also counts as a change.
        if (contactGroups != null) {
            for (ContactGroup contactGroup : contactGroups) {
                ContactGroupManager.getInstance().removeContactGroup(contactGroup);
                isContactGroupsChanged = true;
            }
        }

        // The flag stays unset only when the request was empty and there were no leftover groups
        // to delete.
        if (isContactGroupsChanged) {
            DashboardPreferences.getInstance().setChangedNotifications(true);
        }

        // Color and hour notification come from the last wrapper processed; earlier ones are not
        // reported.
        getUseCaseCallback().onSuccess(new SaveContacts.SaveContactsResponse(color, hourNotification));
	}
}
