package com.solrerio.wearables.fsl.contact;

import java.util.List;

/**
 * Storage for contact groups, their contacts and the contacts' addresses and numbers. The
 * integer family arguments are device family ordinals.
 */
public interface ContactProvider {
    /**
     * Groups of every device family.
     */
    List<ContactGroup> getAllContactGroups();

    /**
     * Only groups whose deviceFamily equals the given ordinal.
     */
    List<ContactGroup> getAllContactGroups(int deviceFamily);

    ContactGroup getContactGroup(int dbRowId);

    void saveContactGroup(ContactGroup contactGroup);

    /**
     * Removes the group with its contacts, their email addresses and phone numbers.
     */
    void removeContactGroup(ContactGroup contactGroup);

    void saveContact(Contact contact);

    void saveEmailAddress(EmailAddress emailAddress);

    void savePhoneNumber(PhoneNumber phoneNumber);

    /**
     * The family argument limits the result to that device family's groups.
     */
    List<ContactGroup> getContactGroupsMatchingEmail(String email, int deviceFamily);

    List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, int deviceFamily);

    List<ContactGroup> getContactGroupsMatchingSms(String phoneNumber, int deviceFamily);
}
