package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts that share one notification (color and vibration) on a device family.
 */
@DatabaseTable(tableName = "contactgroup")
public class ContactGroup extends BaseFeatureModel {
    @DatabaseField
    private int deviceFamily;
    /**
     * Level 2 lets each contact's own eager address and number collections load when the group is
     * read.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 2)
    private ForeignCollection<Contact> contacts;

    public int getDeviceFamily() {
        return this.deviceFamily;
    }

    public void setDeviceFamily(int deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    /**
     * The contacts stored in this group when it was read; empty for a group not read from the
     * database.
     */
    public List<Contact> getContacts() {
        // A copy: adding to or removing from it leaves the stored contacts unchanged.
        return this.contacts == null ? new ArrayList<Contact>() : new ArrayList<>(this.contacts);
    }
}
