/*
 * Static helpers: one checks that the platform is at Honeycomb or later, and one checks whether a
 * contact lacks any usable phone number.
 */
package com.solrerio;

import android.os.Build;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.PhoneNumber;

import java.util.List;

public class ContactUtils {
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasNoPhoneNumbers(Contact contact) {
        if (contact == null) {
            return true;
        }
        List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
        if (phoneNumbers == null || phoneNumbers.size() == 0) {
            return true;
        }
        // Returns false at the first non-empty number, so a contact whose numbers are all empty
        // strings counts as having none.
        for (PhoneNumber number : phoneNumbers) {
            if (number.getNumber().length() > 0) {
                return false;
            }
        }
        return true;
    }
}
