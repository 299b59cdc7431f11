/*
 * Maps one email address to its own row, tied to a contact through a foreign key.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * One email address of a stored contact.
 */
@DatabaseTable(tableName = "emailaddress")
public class EmailAddress extends BaseModel {
    @DatabaseField
    private String address;
    /**
     * Saved as the contact's id. Because no auto refresh is set, an address read back holds a
     * Contact with only that id filled.
     */
    @DatabaseField(foreign = true)
    private Contact contact;

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Contact getContact() {
        return this.contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
