/*
 * Maps one phone number to its own row, tied to a contact through a foreign key.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * One phone number of a stored contact.
 */
@DatabaseTable(tableName = "phonenumber")
public class PhoneNumber extends BaseModel {
    @DatabaseField
    private String number;
    /**
     * Saved as the contact's id. Because no auto refresh is set, a number read back holds a
     * Contact with only that id filled.
     */
    @DatabaseField(foreign = true)
    private Contact contact;

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Contact getContact() {
        return this.contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
