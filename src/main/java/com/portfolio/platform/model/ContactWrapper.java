package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.contact.Contact;

/**
 * A phone contact as listed for picking: whether it is selected now or was selected before, its
 * sort key, the raw contact data value and whether it has a phone number.
 */
public class ContactWrapper {
    private Contact contact;
    private boolean selected;
    private boolean preSelected;
    /**
     * The sort key is fixed, since the index letter is derived from it.
     */
    private final String sortKey;
    private String data1;
    private boolean hasPhoneNumber;

    public ContactWrapper(Contact contact, boolean selected, boolean preSelected, String sortKey) {
        this.contact = contact;
        // Selected and pre-selected are kept apart: the current pick and the earlier one.
        this.selected = selected;
        this.preSelected = preSelected;
        this.sortKey = sortKey;
    }

    public Contact getContact() {
        return this.contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPreSelected() {
        return this.preSelected;
    }

    public void setPreSelected(boolean preSelected) {
        this.preSelected = preSelected;
    }

    public String getSortKey() {
        return this.sortKey;
    }

    /**
     * The index letter of the contact: the sort key's first letter in upper case, or '#' when
     * the key is empty or does not start with a letter.
     */
    public char getSortKeyInRightFormat() {
        // "alice" gives 'A' and "émile" gives 'É'. "3com", "" and null give '#'.
        if (this.sortKey == null || this.sortKey.isEmpty() || !Character.isLetter(this.sortKey.charAt(0))) {
            return '#';
        }
        return Character.toUpperCase(this.sortKey.charAt(0));
    }

    public String getData1() {
        return this.data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    /**
     * This stays false until it is set.
     */
    public boolean hasPhoneNumber() {
        return this.hasPhoneNumber;
    }

    public void setHasPhoneNumber(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }
}
