/*
 * Fronts the contact provider from DataManager with a lazily created single instance, refusing
 * null arguments with a debug log or a silent no-op. Group queries take a device family and pass
 * its ordinal to the provider. The SMS, incoming call and email lookups turn a null input or a
 * null result into an empty list. Removing a group also clears the hour notification stored under
 * its first contact's id for the active device's family.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupManager
{

    public static final String TAG = ContactGroupManager.class.getSimpleName();
    private static ContactGroupManager instance = null;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ContactGroupManager()
    {
    }

    public static ContactGroupManager getInstance()
    {
        if (instance == null)
        {
            instance = new ContactGroupManager();
        }
        return instance;
    }

    /**
     * A null family returns a fresh empty list; otherwise the provider's list for that family
     * ordinal is returned unchanged.
     */
    public List<ContactGroup> getContactGroups(MFDeviceFamily mfdevicefamily)
    {
        if (mfdevicefamily == null)
        {
            return new ArrayList<>();
        } else
        {
            return DataManager.getInstance().getContactProvider().getAllContactGroups(mfdevicefamily.ordinal());
        }
    }

    /**
     * Goes straight to the provider with no validation of the id.
     */
    public ContactGroup getContactGroup(int id)
    {
        return DataManager.getInstance().getContactProvider().getContactGroup(id);
    }

    public void saveContactGroup(ContactGroup contactgroup)
    {
        if (contactgroup == null)
        {
            MFLogger.d(TAG, (new StringBuilder()).append("Inside ").append(TAG).append(" .saveContactGroup, inputted contact group object should be not NULL.").toString());
            return;
        } else
        {
            DataManager.getInstance().getContactProvider().saveContactGroup(contactgroup);
            return;
        }
    }

    public void removeContactGroup(ContactGroup contactgroup)
    {
        if (contactgroup == null)
        {
            MFLogger.d(TAG, (new StringBuilder()).append("Inside ").append(TAG).append(" .removeContactGroup, inputted contact group object should be not NULL.").toString());
            return;
        }
        // The group is removed first; the hour notification cleanup below only runs when the group
        // has at least one contact.
        DataManager.getInstance().getContactProvider().removeContactGroup(contactgroup);
        if (contactgroup.getContacts().size() > 0)
        {
            if ((Contact)contactgroup.getContacts().get(0) != null)
            {
                // Only the first contact's id is used, as a string, together with the active
                // device's family name; this method deletes no hour notifications for other
                // contacts in the group.
                DataManager.getInstance().getHourNotificationProvider().deleteHourNotification(String.valueOf(((Contact)contactgroup.getContacts().get(0)).getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
                return;
            } else
            {
                // Reached when the first list entry is null; nothing else is deleted.
                MFLogger.d(TAG, (new StringBuilder()).append("Inside ").append(TAG).append(" .removeContactGroup, exist contact group without any contact????").toString());
                return;
            }
        } else
        {
            MFLogger.d(TAG, (new StringBuilder()).append("Inside ").append(TAG).append(" .removeContactGroup, getContacts().size() = 0").toString());
            return;
        }
    }

    public void saveContact(Contact contact)
    {
        if (contact != null)
        {
            DataManager.getInstance().getContactProvider().saveContact(contact);
        }
    }

    public void savePhoneNumber(PhoneNumber phonenumber)
    {
        if (phonenumber != null)
        {
            DataManager.getInstance().getContactProvider().savePhoneNumber(phonenumber);
        }
    }

    public void saveEmailAddress(EmailAddress emailaddress)
    {
        if (emailaddress != null)
        {
            DataManager.getInstance().getContactProvider().saveEmailAddress(emailaddress);
        }
    }

    /**
     * Queries groups matching an SMS sender number for the family ordinal; a null number or family
     * skips the query, and a null provider result becomes an empty list.
     */
    public List<ContactGroup> getContactGroupsMatchingSms(String phoneNumber, MFDeviceFamily mfdevicefamily)
    {
        List<ContactGroup> list = new ArrayList<>();
        if (phoneNumber != null && mfdevicefamily != null)
        {
            list = DataManager.getInstance().getContactProvider().getContactGroupsMatchingSms(phoneNumber, mfdevicefamily.ordinal());
            if (list == null)
            {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Same null handling as the SMS lookup, using the incoming call query.
     */
    public List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, MFDeviceFamily mfdevicefamily)
    {
        List<ContactGroup> list = new ArrayList<>();
        if (phoneNumber != null && mfdevicefamily != null)
        {
            list = DataManager.getInstance().getContactProvider().getContactGroupsMatchingIncomingCall(phoneNumber, mfdevicefamily.ordinal());
            if (list == null)
            {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Same pattern for email addresses; an empty string still reaches the provider, since only
     * null is checked.
     */
    public List<ContactGroup> getContactGroupsMatchingEmail(String email, MFDeviceFamily mfdevicefamily)
    {
        List<ContactGroup> list = new ArrayList<>();
        if (email != null && mfdevicefamily != null)
        {
            list = DataManager.getInstance().getContactProvider().getContactGroupsMatchingEmail(email, mfdevicefamily.ordinal());
            if (list == null)
            {
                list = new ArrayList<>();
            }
        }
        return list;
    }
}
