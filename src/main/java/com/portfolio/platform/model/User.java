/*
 * Models the user record stored in the Parse class _User. Each accessor reads or writes one named
 * key on the underlying ParseObject. The nested enums convert between the strings kept in those
 * keys and typed values. Those enums differ in how they treat missing or unknown input: auth type
 * yields null, unit falls back to imperial when the value is empty, and gender falls back to
 * rather-not-say.
 */
package com.portfolio.platform.model;

import android.text.TextUtils;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("_User")
public class User extends ParseObject {
    public boolean isRegistrationComplete() {
        return getBoolean("registrationComplete");
    }

    public boolean isAuthSSO() {
        // getAuthType can return null for a missing or unrecognised value, so the null check comes
        // first; email returns false.
        return getAuthType() != null && getAuthType().isSSO();
    }

    public AuthType getAuthType() {
        return AuthType.fromString(getString("authType"));
    }

    public void setAuthType(AuthType authType) {
        // Stores the lowercase key string, such as "facebook", which fromString matches back
        // without regard to case; a null authType throws.
        put("authType", authType.value);
    }

    public void setFirstName(String firstName) {
        put("firstName", firstName);
    }

    public String getFirstName() {
        return getString("firstName");
    }

    public void setLastName(String lastName) {
        put("lastName", lastName);
    }

    public String getLastName() {
        return getString("lastName");
    }

    public int getHeightInCentimeters() {
        return getInt("heightInCentimeters");
    }

    public void setHeightInCentimeters(int heightInCentimeters) {
        put("heightInCentimeters", heightInCentimeters);
    }

    public int getWeightInGrams() {
        return getInt("weightInGrams");
    }

    public void setWeightInGrams(int weightInGrams) {
        put("weightInGrams", weightInGrams);
    }

    public Unit getDisplayUnit() {
        String unitString = getString("unit");
        // An absent or empty value reads as IMPERIAL, and Unit.fromString is only reached with a
        // non-empty string.
        return TextUtils.isEmpty(unitString) ? Unit.IMPERIAL : Unit.fromString(unitString);
    }

    public void setUnit(Unit unit) {
        // Stores the enum name, such as "METRIC", which Unit.fromString reads back because it
        // ignores case.
        put("unit", unit.toString());
    }

    public void setBirthday(String birthday) {
        put("birthday", birthday);
    }

    public String getBirthday() {
        return getString("birthday");
    }

    public void setActiveDeviceId(String activeDeviceId) {
        put("activeDeviceId", activeDeviceId);
    }

    public String getActiveDeviceId() {
        return getString("activeDeviceId");
    }

    public void setGender(Gender gender) {
        // Stores the short code, such as "F" or "NA", rather than the enum name.
        put("gender", gender.value);
    }

    public Gender getGender() {
        return Gender.fromString(getString("gender"));
    }

    public enum AuthType {
        EMAIL("email", false),
        FACEBOOK("facebook", true),
        GOOGLE("google", true);
        
        private boolean isSSO;
        private final String value;

        AuthType(String value, boolean isSSO) {
            this.value = value;
            this.isSSO = isSSO;
        }

        public boolean isSSO() {
            return this.isSSO;
        }

        /**
         * Matches the stored key without regard to case and returns null for an empty or
         * unrecognised value, for example "twitter", so callers must check for null.
         */
        public static AuthType fromString(String value) {
            if (!TextUtils.isEmpty(value)) {
                AuthType[] valueArr = values();
                for (AuthType authType : valueArr) {
                    if (value.equalsIgnoreCase(authType.value)) {
                        return authType;
                    }
                }
                return null;
            }
            return null;
        }
    }

    public enum Unit {
        IMPERIAL,
        METRIC;

        public static Unit fromString(String value) {
            // Only "imperial" in any letter case maps to IMPERIAL; any other text, such as "xyz",
            // maps to METRIC. The value must not be null.
            return value.equalsIgnoreCase("imperial") ? IMPERIAL : METRIC;
        }
    }

    public enum Gender {
        FEMALE("F"),
        MALE("M"),
        OTHER("O"),
        RATHER_NOT_SAY("NA");
        
        private final String value;

        Gender(String value) {
            this.value = value;
        }

        /**
         * Matches the short code without regard to case, so "m" gives MALE; empty or unknown text,
         * such as "X", gives RATHER_NOT_SAY.
         */
        public static Gender fromString(String text) {
            if (!TextUtils.isEmpty(text)) {
                Gender[] valueArr = values();
                for (Gender gender : valueArr) {
                    if (text.equalsIgnoreCase(gender.value)) {
                        return gender;
                    }
                }
                return RATHER_NOT_SAY;
            }
            return RATHER_NOT_SAY;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}
