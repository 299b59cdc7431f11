/*
 * Stores contact groups, their contacts, and each contact's email addresses and phone numbers in
 * one ORMLite database. It also answers which groups of a device family should react to an
 * incoming email, call or SMS. Every query and write goes through getDao. An SQLException is
 * logged and becomes an empty list, a null or a no-op. Matching loads all groups of the family and
 * tests them in Java, so its cost grows with every stored contact.
 */
package com.solrerio;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the contact groups; failures are logged and give null or an empty list.
 */
public class ContactProviderImpl extends BaseDbProvider implements ContactProvider {
    private static final String TAG = ContactProviderImpl.class.getSimpleName();

    public ContactProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * Schema version 1 with no upgrade steps, since getDbUpgrades returns null.
     */
    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        // These are the four entity classes the database is built with, and every DAO used below
        // belongs to one of them.
        return new Class[]{ContactGroup.class, Contact.class, EmailAddress.class, PhoneNumber.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    private <T> Dao<T, Integer> getDao(Class<T> entity) throws SQLException {
        return this.databaseHelper.getDao(entity);
    }

    @Override
    public List<ContactGroup> getAllContactGroups() {
        try {
            // Returns the groups of every family; a failed query gives an empty list.
            return getDao(ContactGroup.class).queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, ".getAllContactGroups - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public List<ContactGroup> getAllContactGroups(int deviceFamily) {
        try {
            // Filters on the deviceFamily column; the matching methods build on this list.
            return getDao(ContactGroup.class).queryForEq("deviceFamily", deviceFamily);
        } catch (SQLException e) {
            Log.e(TAG, ".getAllContactGroups - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public ContactGroup getContactGroup(int dbRowId) {
        try {
            return getDao(ContactGroup.class).queryForId(dbRowId);
        } catch (SQLException e) {
            Log.e(TAG, ".getContactGroup - e=" + e);
            return null;
        }
    }

    @Override
    public void saveContactGroup(ContactGroup contactGroup) {
        save(ContactGroup.class, contactGroup);
    }

    @Override
    public void removeContactGroup(ContactGroup contactGroup) {
        // Children are deleted first: each contact's emails and phone numbers, then the contacts
        // by their group id, then the group row. This way no row is left pointing at a deleted id.
        // An SQLException partway through stops the remaining steps, and this method does not undo
        // the deletes already done.
        try {
            for (Contact contact : contactGroup.getContacts()) {
                deleteWhere(EmailAddress.class, "contact_id", contact.getDbRowId());
                deleteWhere(PhoneNumber.class, "contact_id", contact.getDbRowId());
            }
            deleteWhere(Contact.class, "contactGroup_id", contactGroup.getDbRowId());
            getDao(ContactGroup.class).delete(contactGroup);
        } catch (SQLException e) {
            Log.e(TAG, ".removeContactGroup - e=" + e);
        }
    }

    /**
     * Deletes every row of the entity whose column equals the id in one statement; having no
     * matching rows is not an error.
     */
    private <T> void deleteWhere(Class<T> entity, String column, int id) throws SQLException {
        DeleteBuilder<T, Integer> deleteBuilder = getDao(entity).deleteBuilder();
        deleteBuilder.where().eq(column, id);
        deleteBuilder.delete();
    }

    @Override
    public void saveContact(Contact contact) {
        save(Contact.class, contact);
    }

    @Override
    public void saveEmailAddress(EmailAddress emailAddress) {
        save(EmailAddress.class, emailAddress);
    }

    @Override
    public void savePhoneNumber(PhoneNumber phoneNumber) {
        save(PhoneNumber.class, phoneNumber);
    }

    private <T> void save(Class<T> entity, T item) {
        try {
            // createOrUpdate inserts the item when its id is not stored yet and updates the row
            // otherwise, so saving twice does not duplicate it.
            getDao(entity).createOrUpdate(item);
        } catch (SQLException e) {
            Log.e(TAG, ".save - e=" + e);
        }
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingEmail(String email, int deviceFamily) {
        return getContactGroupsMatching(deviceFamily, email, 0);
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, int deviceFamily) {
        return getContactGroupsMatching(deviceFamily, phoneNumber, 1);
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingSms(String phoneNumber, int deviceFamily) {
        return getContactGroupsMatching(deviceFamily, phoneNumber, 2);
    }

    /**
     * Groups of the family with a contact that uses the event (0 email, 1 call, 2 SMS) and has
     * this address (case ignored) or number.
     */
    private List<ContactGroup> getContactGroupsMatching(int deviceFamily, String value, int event) {
        List<ContactGroup> matches = new ArrayList<>();
        for (ContactGroup group : getAllContactGroups(deviceFamily)) {
            for (Contact contact : group.getContacts()) {
                // Any code other than 0 or 1 is treated as SMS. The contact must have the event
                // switched on and own the value. For example, for an SMS from 5550100, a contact
                // with SMS on and that number matches, while one with only calls on does not.
                boolean uses = event == 0 ? contact.isUseEmail() : event == 1 ? contact.isUseCall() : contact.isUseSms();
                if (uses && (event == 0 ? hasEmail(contact, value) : hasNumber(contact, value))) {
                    matches.add(group);
                    // One matching contact is enough; the break keeps the group from being added
                    // once per contact.
                    break;
                }
            }
        }
        return matches;
    }

    private static boolean hasEmail(Contact contact, String email) {
        for (EmailAddress emailAddress : contact.getEmailAddresses()) {
            if (emailAddress.getAddress() != null && emailAddress.getAddress().equalsIgnoreCase(email)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasNumber(Contact contact, String phoneNumber) {
        for (PhoneNumber number : contact.getPhoneNumbers()) {
            // PhoneNumberUtils.compare matches loosely, so the same number written with spaces or
            // dashes still counts as equal.
            if (PhoneNumberUtils.compare(number.getNumber(), phoneNumber)) {
                return true;
            }
        }
        return false;
    }
}
