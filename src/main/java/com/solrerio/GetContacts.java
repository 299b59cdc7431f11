/*
 * Reads contacts from the Android contacts provider and keeps one entry per contact id. It marks
 * the entries already stored in a contact group for the request's device family and sorts them by
 * sort key. It then reports the list together with the count of marked entries. executeUseCase
 * runs the whole query synchronously and answers once through the use case callback; it never
 * calls onError itself.
 */
package com.solrerio;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.ContactWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetContacts extends UseCase<GetContacts.GetContactsRequest, GetContacts.GetContactsResponse, UseCase.ErrorValue> {
    private final String TAG = GetContacts.class.getSimpleName();

    private final Context mContext;
	
	/**
	 * Wraps the device id whose family selects which stored contact groups count as selected; a
	 * null id fails at construction.
	 */
	public static final class GetContactsRequest implements RequestValues {
        private final String mDeviceId;

        public GetContactsRequest(String deviceId) {
            this.mDeviceId = Preconditions.checkNotNull(deviceId);
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }
	
	/**
	 * Result passed to the callback: the deduplicated, sorted contacts and how many of them were
	 * marked selected.
	 */
	public static final class GetContactsResponse implements ResponseValue {

        private final List<ContactWrapper> contacts;
        private int selectedCount;

        public GetContactsResponse(List<ContactWrapper> contacts, int selectedCount) {
            this.contacts = Preconditions.checkNotNull(contacts, "apps cannot be null!");
            this.selectedCount = selectedCount;
        }

        public List<ContactWrapper> getContacts() {
            return this.contacts;
        }

        public int getSelectedCount() {
            return selectedCount;
        }
    }
	
	/**
	 * Package-private; GetContactsFactory builds it with the injected Context, which must not be
	 * null.
	 */
	GetContacts(Context context) {
		this.mContext = Preconditions.checkNotNull(context);
	}

	@Override
	protected void executeUseCase(GetContacts.GetContactsRequest requestValues) {
        queryContacts(requestValues);
	}

    /**
     * Column used both in the projection and as each wrapper's sort key, fixed once when the class
     * loads.
     */
    private static final String SORT_KEY_PRIMARY;

    static {
        if (SystemHelper.isSortKeySupported()) {
            SORT_KEY_PRIMARY = ContactsContract.Contacts.SORT_KEY_PRIMARY;
        } else {
            // Without the sort key column, sort by display name instead.
            SORT_KEY_PRIMARY = ContactsContract.Data.DISPLAY_NAME;
        }
    }

    protected void queryContacts(GetContacts.GetContactsRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");

        List<ContactWrapper> contacts = new ArrayList<>();
        // Rows come from the generic data table, so one contact can yield several rows, one per
        // phone or email entry. No sort order is requested because sorting happens below in
        // memory.
        Cursor cursor = mContext.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER, SORT_KEY_PRIMARY},
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "!=0 AND " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?" + " OR " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?",
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE},
                null);
        // A null cursor skips straight to selection counting with an empty list, which still
        // produces a successful response.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                String fullName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                String data1 = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                boolean hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)) == 1;
                String sortKey = cursor.getString(cursor.getColumnIndex(SORT_KEY_PRIMARY));
                MFLogger.d(TAG, "getContacts: id = " + id + ", name = " + fullName + ", data1 = " + data1 + ", hasPhoneNumber = " + hasPhoneNumber + ", sortKey = " + sortKey);

                // A linear scan looks for an existing wrapper with this id, so the first row seen
                // for a contact wins and later rows are dropped. The cost grows with the square of
                // the row count.
                boolean contains = false;
                for (ContactWrapper contact : contacts) {
                    if (contact.getContact().getContactId() == id) {
                        contains = true;
                        break;
                    }
                }

                if (!contains) {
                    // The whole display name goes into the first name field; data1 and the phone
                    // flag come from this first row only.
                    Contact contact = new Contact();
                    contact.setContactId(id);
                    contact.setFirstName(fullName);

                    ContactWrapper contactWrapper = new ContactWrapper(contact, false, false, sortKey);
                    contactWrapper.setData1(data1);
                    contactWrapper.setHasPhoneNumber(hasPhoneNumber);
                    contacts.add(contactWrapper);
                }
            }
            cursor.close();
        }

        int selectedContactsCount = 0;

        // A contact counts as selected when some stored group's first contact has its id; only
        // index 0 of each group is checked. Example: groups headed by ids 5 and 9, with wrappers
        // 5, 7 and 9, mark wrappers 5 and 9 and give a count of 2.
        List<ContactGroup> contactGroups = ContactGroupManager.getInstance().getContactGroups(DeviceHelper.getDeviceFamily(requestValues.getDeviceId()));
        for (ContactGroup contactGroup : contactGroups) {
            for (ContactWrapper contactWrapper : contacts) {
                if (!contactGroup.getContacts().isEmpty() && contactGroup.getContacts().get(0).getContactId() == contactWrapper.getContact().getContactId()) {
                    contactWrapper.setSelected(true);
                    ++selectedContactsCount;
                }
            }
        }

        // Sorting compares sort keys case-insensitively. An empty or null key sorts before any
        // non-empty one, and two empty keys are equal. Example: keys beta, an empty key, then
        // Alpha sort as the empty key, Alpha, beta.
        Collections.sort(contacts, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                return compareWrappers((ContactWrapper) arg0, (ContactWrapper) arg1);
            }

            public int compareWrappers(ContactWrapper contactWrapper1, ContactWrapper contactWrapper2) {
                int result = 0;

                String key1 = contactWrapper1.getSortKey();
                String key2 = contactWrapper2.getSortKey();
                if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2)) {
                    result = key1.toUpperCase().compareTo(key2.toUpperCase());
                } else if (!TextUtils.isEmpty(key1) && TextUtils.isEmpty(key2)) {
                    result = 1;
                } else if (TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2)) {
                    result = -1;
                }

                return result;
            }
        });

        getUseCaseCallback().onSuccess(new GetContacts.GetContactsResponse(contacts, selectedContactsCount));
	}
}
