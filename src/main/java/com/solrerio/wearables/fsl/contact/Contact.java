/*
 * ORMLite row of the contact table holding a contact's id, names, and the three call, SMS and
 * email flags. It also holds a foreign reference to its ContactGroup. Email addresses and phone
 * numbers are eager foreign collections, loaded with the contact when it is read. The list getters
 * return copies, or empty lists for a contact that was not read from the database.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone contact in a contact group, with the events (call, SMS, email) that notify for it.
 */
@DatabaseTable(tableName = "contact")
public class Contact extends BaseModel {
    /**
     * A plain int column, separate from whatever key BaseModel defines.
     */
    @DatabaseField
    private int contactId;
    @DatabaseField
    private String firstName;
    @DatabaseField
    private String lastName;
    @DatabaseField
    private boolean useCall;
    @DatabaseField
    private boolean useSms;
    @DatabaseField
    private boolean useEmail;
    /**
     * Stored as the group's id, in a column ORMLite names contactGroup_id by default.
     */
    @DatabaseField(foreign = true)
    private ContactGroup contactGroup;
    /**
     * Eager, so these rows are queried whenever the contact is read.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<EmailAddress> emailAddresses;
    @ForeignCollectionField(eager = true)
    private ForeignCollection<PhoneNumber> phoneNumbers;

    public int getContactId() {
        return this.contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * First and last name joined by a space, leaving out a missing part.
     */
    public String getDisplayName() {
        // Built up in the StringBuilder so that a space is added only between two present parts.
        StringBuilder name = new StringBuilder();
        if (this.firstName != null) {
            name.append(this.firstName);
        }
        // A null first name is skipped, and an empty last name is skipped as well as a null one.
        // For example, "Ann" and "Lee" give "Ann Lee", null and "Lee" give "Lee", "Ann" and ""
        // give "Ann", and two nulls give "".
        if (this.lastName != null && !this.lastName.isEmpty()) {
            // The space is added only if something came before. An empty first name leaves the
            // length at 0, so "" and "Lee" give "Lee".
            name.append(name.length() > 0 ? " " : "").append(this.lastName);
        }
        return name.toString();
    }

    public boolean isUseCall() {
        return this.useCall;
    }

    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    public boolean isUseSms() {
        return this.useSms;
    }

    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    public boolean isUseEmail() {
        return this.useEmail;
    }

    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    public ContactGroup getContactGroup() {
        return this.contactGroup;
    }

    public void setContactGroup(ContactGroup contactGroup) {
        this.contactGroup = contactGroup;
    }

    public List<EmailAddress> getEmailAddresses() {
        // Returns a new list each call, so changing it does not touch the foreign collection. For
        // a contact not read from the database the collection is null and an empty list is
        // returned.
        return this.emailAddresses == null ? new ArrayList<EmailAddress>() : new ArrayList<>(this.emailAddresses);
    }

    public List<PhoneNumber> getPhoneNumbers() {
        // Same rule as the email addresses: a copy of the loaded numbers, or an empty list when
        // the collection is null.
        return this.phoneNumbers == null ? new ArrayList<PhoneNumber>() : new ArrayList<>(this.phoneNumbers);
    }
}
