package com.evlaria.frameworks.profile;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of what a user types when signing up or in.
 */
public class MFUserValidation {

    public static boolean isEmailValid(String email) {
        // Surrounding spaces are ignored for the check only; the caller still holds the untrimmed
        // text.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least 7 characters, with letters and numbers.
     */
    public static boolean isPasswordValid(String password) {
        // For example, "abc1234" passes, while "abcdefg" and "1234567" fail; only ASCII letters
        // count.
        return password != null && password.length() >= 7 && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }
}
