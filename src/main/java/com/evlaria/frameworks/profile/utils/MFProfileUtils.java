/*
 * A process-wide singleton maps each profile field to a fixed key in one private SharedPreferences
 * file, through typed helpers for strings, booleans and ints. Only the base url is kept in memory
 * instead. Setters write with apply(), which updates the shared in-memory preferences at once and
 * saves to disk in the background, so a getter called later in the same process sees the new
 * value. Getters return "", false or 0 for unset keys.
 */
package com.evlaria.frameworks.profile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlaria.frameworks.profile.MFUser;

/**
 * Keeps the signed-in user's session (access token, user id, object id) and profile fields in the
 * profile's shared preferences, and the server's base url given to MFProfile.initialize().
 * logOut() clears everything but the base url. Unset texts read as "", flags as false.
 */
public class MFProfileUtils {
    /**
     * Every stored field lives in this one file; renaming it leaves all saved sessions and
     * settings behind.
     */
    private static final String PREFS = "com.evlaria.frameworks.profile";
    /**
     * Created eagerly when the class loads, so getInstance() never returns null.
     */
    private static final MFProfileUtils instance = new MFProfileUtils();

    /**
     * Not persisted: it is lost with the process, so initBaseUrl must run at each start before any
     * request builds its configuration.
     */
    private String baseUrl;

    public static MFProfileUtils getInstance() {
        return instance;
    }

    /**
     * Each call asks the Context for the file again; Android hands back the same cached instance
     * for a given name.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * apply() reports no failure and does not block; a caller that needs the write on disk before
     * continuing cannot learn that from here.
     */
    private void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private boolean is(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private void set(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The context is not used; only the in-memory field changes.
     */
    public void initBaseUrl(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns null until initBaseUrl has been called.
     */
    public String getBasicUrl(Context context) {
        return baseUrl;
    }

    /**
     * clear() removes every key in the file, including goals, units, opt-ins and onboarding flags,
     * not only the session. The base url is a field, so it survives.
     */
    public void logOut(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * This is public, so callers can store ints under their own keys in the same file. Reading
     * with getInt a key that holds a string throws ClassCastException.
     */
    public int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * MFProfileConfigurationUtils puts this value after "Bearer " in the Authorization header of
     * authenticated requests.
     */
    public String getUserAccessToken(Context context) { return get(context, "accessToken"); }
    public void setUserAccessToken(Context context, String value) { put(context, "accessToken", value); }
    public String getUserId(Context context) { return get(context, "uid"); }
    public void setUserId(Context context, String value) { put(context, "uid", value); }
    public String getUserObjectId(Context context) { return get(context, "objectId"); }
    public void setUserObjectId(Context context, String value) { put(context, "objectId", value); }
    public String getUserAuthType(Context context) { return get(context, "authType"); }
    public void setUserAuthType(Context context, String value) { put(context, "authType", value); }

    /**
     * The goals read 0 until they are set.
     */
    public int getStepGoal(Context context) { return getInt(context, "stepGoal"); }
    public void setStepGoal(Context context, int value) { setInt(context, "stepGoal", value); }
    public int getSleepGoal(Context context) { return getInt(context, "sleepGoal"); }
    public void setSleepGoal(Context context, int value) { setInt(context, "sleepGoal", value); }

    public String getUserUnitDisplay(Context context) { return get(context, "unit"); }
    /**
     * Each unit is stored as its getValue() text and read back as that raw string, not as
     * MFUser.Unit, so callers must convert it themselves. Passing a null unit throws
     * NullPointerException.
     */
    public void setUserUnitDisplay(Context context, MFUser.Unit unit) { put(context, "unit", unit.getValue()); }
    public String getUserUnitsHeight(Context context) { return get(context, "unitHeight"); }
    public void setUserUnitsHeight(Context context, MFUser.Unit unit) { put(context, "unitHeight", unit.getValue()); }
    public String getUserUnitsWeight(Context context) { return get(context, "unitWeight"); }
    public void setUserUnitsWeight(Context context, MFUser.Unit unit) { put(context, "unitWeight", unit.getValue()); }
    public String getUserUnitsDistance(Context context) { return get(context, "unitDistance"); }
    public void setUserUnitsDistance(Context context, MFUser.Unit unit) { put(context, "unitDistance", unit.getValue()); }

    public boolean isEmailOpt(Context context) { return is(context, "emailOptIn"); }
    public void setIsEmailOpt(Context context, boolean value) { set(context, "emailOptIn", value); }
    public boolean isEmailProgress(Context context) { return is(context, "emailProgress"); }
    public void setIsEmailProgress(Context context, boolean value) { set(context, "emailProgress", value); }

    public String getUserBirthDay(Context context) { return get(context, "birthday"); }
    public void setUserBirthDay(Context context, String value) { put(context, "birthday", value); }
    /**
     * The gender is saved with toString() and rebuilt with MFUser.Gender.fromString. An unset
     * gender passes "" to fromString, so that method decides the result.
     */
    public MFUser.Gender getUserGender(Context context) { return MFUser.Gender.fromString(get(context, "gender")); }
    public void setUserGender(Context context, MFUser.Gender gender) { put(context, "gender", gender.toString()); }
    public String getUserFirstName(Context context) { return get(context, "firstName"); }
    public void setUserFirstName(Context context, String value) { put(context, "firstName", value); }
    public String getUserLastName(Context context) { return get(context, "lastName"); }
    public void setUserLastName(Context context, String value) { put(context, "lastName", value); }
    public String getUserHref(Context context) { return get(context, "href"); }
    public void setUserHref(Context context, String value) { put(context, "href", value); }
    public String getCreatedAt(Context context) { return get(context, "createdAt"); }
    public void setCreatedAt(Context context, String value) { put(context, "createdAt", value); }
    public String getUpdateAt(Context context) { return get(context, "updatedAt"); }
    public void setUpdateAt(Context context, String value) { put(context, "updatedAt", value); }
    public String getUserEmail(Context context) { return get(context, "email"); }
    public void setUserEmail(Context context, String value) { put(context, "email", value); }
    public String getUsername(Context context) { return get(context, "username"); }
    public void setUsername(Context context, String value) { put(context, "username", value); }
    public String getExternalUserId(Context context) { return get(context, "externalId"); }
    public void setExternalUserId(Context context, String value) { put(context, "externalId", value); }
    public String getUserActiveDeviceId(Context context) { return get(context, "activeDeviceId"); }
    public void setUserActiveDeviceId(Context context, String value) { put(context, "activeDeviceId", value); }
    /**
     * Weight and height are kept as text under keys that name grams and centimetres; nothing here
     * converts or checks them.
     */
    public String getUserWeight(Context context) { return get(context, "weightInGrams"); }
    public void setUserWeight(Context context, String value) { put(context, "weightInGrams", value); }
    public String getUserHeight(Context context) { return get(context, "heightInCentimeters"); }
    public void setUserHeight(Context context, String value) { put(context, "heightInCentimeters", value); }
    public String getUserProfilePic(Context context) { return get(context, "profilePicture"); }
    public void setUserProfilePic(Context context, String value) { put(context, "profilePicture", value); }
    public String getBrand(Context context) { return get(context, "brand"); }
    public void setBrand(Context context, String value) { put(context, "brand", value); }
    /**
     * Unlike the opt-in and onboarding flags, this is stored as a string, not a boolean.
     */
    public String getIsRegistrationComplete(Context context) { return get(context, "registrationComplete"); }
    public void setIsRegistrationComplete(Context context, String value) { put(context, "registrationComplete", value); }
    public String getRegisterDate(Context context) { return get(context, "registerDate"); }
    public void setRegisterDate(Context context, String value) { put(context, "registerDate", value); }
    public String getIntegrations(Context context) { return get(context, "integrations"); }
    /**
     * The setter's name differs from the getter's, but both use the "integrations" key.
     */
    public void setInteration(Context context, String value) { put(context, "integrations", value); }

    /**
     * Each onboarding flag is stored on its own; "allOnboarding" is set separately and is not
     * derived from the others.
     */
    public boolean isNotificationOnboardingDone(Context context) { return is(context, "notificationOnboarding"); }
    public void setNotificationOnboardingDone(Context context, boolean value) { set(context, "notificationOnboarding", value); }
    public boolean isMarketingOptIn(Context context) { return is(context, "marketingOptIn"); }
    public void setMarketingOptIn(Context context, boolean value) { set(context, "marketingOptIn", value); }
    /**
     * The getter and setter names differ, but both use the "shareDataWithBrand" key.
     */
    public boolean getIsShareDataWithBrand(Context context) { return is(context, "shareDataWithBrand"); }
    public void setIsShareWithBrand(Context context, boolean value) { set(context, "shareDataWithBrand", value); }
    public boolean isLinkOnboardingComplete(Context context) { return is(context, "linkOnboarding"); }
    /**
     * Pairs with isLinkOnboardingComplete through the "linkOnboarding" key.
     */
    public void setLinkOnbardingDone(Context context, boolean value) { set(context, "linkOnboarding", value); }
    public boolean isFitnessOnboardingDone(Context context) { return is(context, "fitnessOnboarding"); }
    public void setFitnessOnboardingDone(Context context, boolean value) { set(context, "fitnessOnboarding", value); }
    public boolean isCuriosityOnboardingDone(Context context) { return is(context, "curiosityOnboarding"); }
    public void setCuriosityOnboardingDone(Context context, boolean value) { set(context, "curiosityOnboarding", value); }
    public boolean isAllOnboardingComplete(Context context) { return is(context, "allOnboarding"); }
    public void setAllOnboardingComplete(Context context, boolean value) { set(context, "allOnboarding", value); }
    public boolean isDiagnosticEnable(Context context) { return is(context, "diagnosticEnabled"); }
    public void setDiagnosticEnable(Context context, boolean value) { set(context, "diagnosticEnabled", value); }
}
