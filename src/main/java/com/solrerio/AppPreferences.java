/*
 * Stores app-wide and per-user settings in one private SharedPreferences file, mostly as static
 * getter and setter pairs. Per-user values sit under a base key with the current user's id
 * appended directly. The user is looked up from MFProfile on every call, so the same getter can
 * return a different value once the signed-in user changes. A few hand-written getters look under
 * the userId key and then fall back to a userObjectId key. The generic setUserBoolean and
 * setUserInt helpers do nothing when nobody is signed in, and their getters then return the
 * caller's default. Other keys are global or carry a device-family prefix, and every write goes
 * through edit().apply().
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UserInfoService;

import java.util.Date;

public class AppPreferences {
	
	/**
	 * Used only as the tag for the MFLogger debug lines in the what's-new and version accessors.
	 */
	private final static String TAG = AppPreferences.class.getCanonicalName();
	/**
	 * The private constructor means the class cannot be instantiated, so every member is reached
	 * statically.
	 */
	private AppPreferences(){};
	
    /**
     * Every accessor calls this again instead of caching the result. Mode 0 is
     * Context.MODE_PRIVATE, and Android hands back the same cached instance for a given name
     * within a process, so the repeated lookups share one in-memory map.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("project_fossil_wearables_fossil", 0);
    }
    
    /**
     * With no current user the address goes to the bare key. getActiveDeviceAddress reads that key
     * only in its signed-out branch, so an address saved before sign-in is not seen once a user is
     * present.
     */
    public static void setActiveDeviceAddress(Context context, String deviceAddress){
    	MFUser user = MFProfile.getInstance().getCurrentUser();
    	if(user != null) {
            // The key is the base name with the userId appended directly, with no separator, so
            // each signed-in user keeps a separate active device. The same address is also pushed
            // onto the user object and handed to UserInfoService.start, which happens only in this
            // branch.
            getPreferences(context).edit().putString("active_device_address"+user.getUserId(), deviceAddress).apply();
            user.setActiveDeviceId(deviceAddress);
            UserInfoService.start(context);
    	} else {
    		getPreferences(context).edit().putString("active_device_address", deviceAddress).apply();
    	}
    }
    
    /**
     * Returns "" when nothing is stored. For example, a user with userId "42" is looked up under
     * "active_device_address42" first; if that key is absent the userObjectId key is tried, and if
     * that is also absent the result is "".
     */
    public static String getActiveDeviceAddress(Context context){
    	MFUser user = MFProfile.getInstance().getCurrentUser();
    	
    	if(user != null) {
            // The fallback depends on whether the key exists, not on its value. An empty string
            // stored under the userId key is returned as "" and the userObjectId key is not
            // consulted.
            if(getPreferences(context).contains("active_device_address"+user.getUserId())) {
                //a value is stored under the key with the userId
                return getPreferences(context).getString("active_device_address"+user.getUserId(), "");
            } else {
                //fall back to the key with the userObjectId
                return getPreferences(context).getString("active_device_address"+user.getUserObjectId(), "");
            }
        } else {
            return getPreferences(context).getString("active_device_address", "");
        }
    }

    /**
     * The user is passed in rather than read from MFProfile. A null user writes the bare key,
     * while a non-null user writes the userId-suffixed key.
     */
    public static void setExchangeTokenComplete(Context sContext, MFUser user, boolean complete) {
        if(user != null) {
            getPreferences(sContext).edit().putBoolean("is_exchange_token_complete"+user.getUserId(), complete).apply();
        } else {
            getPreferences(sContext).edit().putBoolean("is_exchange_token_complete", complete).apply();
        }
    }

    /**
     * Expects a non-null user, because both ids are read from it. Only the user-suffixed keys are
     * consulted: the userId key if present, otherwise the userObjectId key, otherwise false. The
     * bare key written for a null user is not read here.
     */
    public static boolean isExchangeTokenComplete(Context sContext, MFUser user) {
        boolean result = false;
        if(getPreferences(sContext).contains("is_exchange_token_complete"+user.getUserId())) {
            result = getPreferences(sContext).getBoolean("is_exchange_token_complete"+user.getUserId(), false);
        } else {
            result = getPreferences(sContext).getBoolean("is_exchange_token_complete"+user.getUserObjectId(), false);
        }
        return result;
    }
    
    /**
     * Uses the same split as the other setters: the userId-suffixed key when signed in, the bare
     * key otherwise.
     */
    public static void setInstallationId(Context context, String installationId) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if(user != null) {
            getPreferences(context).edit().putString("installation_id_android" + user.getUserId(), installationId).apply();
        } else {
            getPreferences(context).edit().putString("installation_id_android", installationId).apply();
        }
    }

    /**
     * Uses the same three-way lookup as getActiveDeviceAddress. The userId key is read if present,
     * then the userObjectId key, and the bare key only when signed out; the default is false.
     */
    public static boolean isCountDownOnboardingGotIt(Context context) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        boolean result = false;
        if(user != null) {
            if(getPreferences(context).contains("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT" + user.getUserId()))
                result = getPreferences(context).getBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT" + user.getUserId(), false);
            else
                result = getPreferences(context).getBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT" + user.getUserObjectId(), false);
        } else {
            result = getPreferences(context).getBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT", false);
        }
        return result;
    }

    /**
     * Writes only the userId-suffixed key. After the first write for a user, the reader stops
     * reaching its userObjectId fallback for that user.
     */
    public static void setCountDownOnboardingGotIt(Context context, boolean gotIt) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if(user != null) {
            getPreferences(context).edit().putBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT"+user.getUserId(), gotIt).apply();
        } else {
            getPreferences(context).edit().putBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT", gotIt).apply();
        }
    }

    public static boolean isAlarmEnabled(Context context) {
        return getUserBoolean(context,"enable_alarm",false);
    }

    public static void setAlarmEnabled(Context context, boolean isEnable) {
        setUserBoolean(context, "enable_alarm", isEnable);
    }

    public static boolean isSecondTimezoneEnabled(Context context) {
        return getUserBoolean(context,"enable_second_timezone",false);
    }

    public static void setSecondTimezoneEnabled(Context context, boolean isEnable) {
        setUserBoolean(context, "enable_second_timezone", isEnable);
    }

    /**
     * Defaults to true, unlike the alarm and second-timezone flags. A signed-out state, or a user
     * who has never set this flag, therefore reports notifications as enabled.
     */
    public static boolean isNotificationEnabled(Context context) {
        return getUserBoolean(context, "enable_notification", true);
    }

    public static void setNotificationEnabled(Context context, boolean isEnable) {
        setUserBoolean(context, "enable_notification", isEnable);
    }

    /**
     * The key is tag plus userId with no separator, e.g. "enable_alarm" and userId "42" give
     * "enable_alarm42". When no user is signed in, the value is dropped without any signal to the
     * caller.
     */
    public static void setUserBoolean(Context context, String tag, boolean enable) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if(user != null) {
            getPreferences(context).edit().putBoolean(tag+user.getUserId(), enable).apply();
        }
    }

    /**
     * Returns defaultValue both when nobody is signed in and when the key was never written.
     * Unlike the hand-written getters above, there is no userObjectId fallback.
     */
    public static boolean getUserBoolean(Context context, String tag, boolean defaultValue) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if(user != null) {
            return getPreferences(context).getBoolean(tag+user.getUserId(), defaultValue);
        }
        return defaultValue;
    }

    /**
     * Integer counterpart of setUserBoolean, with the same key shape and the same no-op when no
     * user is signed in.
     */
    public static void setUserInt(Context context, String tag, int value) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if(user != null) {
            getPreferences(context).edit().putInt(tag+user.getUserId(), value).apply();
        }
    }

    /**
     * Returns defaultValue when no user is signed in or the key is absent.
     */
    public static int getUserInt(Context context, String tag, int defaultValue) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if(user != null) {
            return getPreferences(context).getInt(tag+user.getUserId(), defaultValue);
        }

        return defaultValue;
    }

    /**
     * Writes the tag exactly as given, with no user suffix, so the value is shared by every user
     * of the device.
     */
    public static void setString(Context context, String tag, String value) {
        getPreferences(context).edit().putString(tag, value).apply();
    }

    /**
     * Global string read; it is paired with setString and used for the low-battery serial.
     */
    public static String getString2(Context context, String tag, String defaultValue) {
        return getPreferences(context).getString(tag, defaultValue);
    }

    /**
     * Global int write with no user suffix; it is paired with getInt2 and used for the debug
     * battery level.
     */
    public static void setInt(Context context, String tag, int value) {
        getPreferences(context).edit().putInt(tag, value).apply();
    }

    public static int getInt2(Context context, String tag, int defaultValue) {
        return getPreferences(context).getInt(tag, defaultValue);
    }


    /**
     * Each of these onboarding constants equals its own name and is stored per user through
     * setUserBoolean. Each flag reads as false until it is explicitly set, and reads false
     * whenever no user is signed in.
     */
    static final String KEY_ALARM_ONBOARDING_DID_SHOW = "KEY_ALARM_ONBOARDING_DID_SHOW";
    public static boolean isAlarmOnboardingDidShow(Context context) {
        return getUserBoolean(context, KEY_ALARM_ONBOARDING_DID_SHOW, false);
    }

    public static void setAlarmOnboardingDidShow(Context context, boolean isShowed) {
        setUserBoolean(context, KEY_ALARM_ONBOARDING_DID_SHOW, isShowed);
    }


    static final String KEY_TIMEZONE_ONBOARDING_DID_SHOW = "KEY_TIMEZONE_ONBOARDING_DID_SHOW";
    public static boolean isTimezoneOnboardingDidShow(Context context) {
        return getUserBoolean(context, KEY_TIMEZONE_ONBOARDING_DID_SHOW, false);
    }

    public static void setTimezoneOnboardingDidShow(Context context, boolean isShowed) {
        setUserBoolean(context, KEY_TIMEZONE_ONBOARDING_DID_SHOW, isShowed);
    }


    static final String KEY_LINK_ONBOARDING_DID_SHOW = "KEY_LINK_ONBOARDING_DID_SHOW";
    public static boolean isLinkOnboardingDidShow(Context context) {
        return getUserBoolean(context, KEY_LINK_ONBOARDING_DID_SHOW, false);
    }

    public static void setLinkOnboardingDidShow(Context context, boolean isShowed) {
        setUserBoolean(context, KEY_LINK_ONBOARDING_DID_SHOW, isShowed);
    }

    static final String KEY_NOTIFICATION_ONBOARDING_DID_SHOW = "KEY_NOTIFICATION_ONBOARDING_DID_SHOW";
    public static boolean isNotificationOnboardingDidShow(Context context) {
        return getUserBoolean(context, KEY_NOTIFICATION_ONBOARDING_DID_SHOW, false);
    }

    public static void setNotificationOnboardingDidShow(Context context, boolean isShowed) {
        setUserBoolean(context, KEY_NOTIFICATION_ONBOARDING_DID_SHOW, isShowed);
    }

    static final String KEY_BACK_NOTIFICATION = "KEY_BACK_NOTIFICATION";
    public static void setBackNotification(Context context, boolean back) {
        setUserBoolean(context, KEY_BACK_NOTIFICATION, back);
    }

    /**
     * Also per user, with a false default, so a signed-out state reports that the get-started
     * screen is not needed.
     */
    static final String KEY_NEED_SHOW_ONBOARDING_GET_START = "KEY_NEED_SHOW_ONBOARDING_GET_START";
    public static void setNeedShowOnboardingGetStart(Context context, boolean need) {
        setUserBoolean(context, KEY_NEED_SHOW_ONBOARDING_GET_START, need);
    }

    public static boolean isNeedShowOnboardingGetStart(Context context) {
        return getUserBoolean(context, KEY_NEED_SHOW_ONBOARDING_GET_START, false);
    }

    static final String KEY_NUMBER_OF_TIME_SYNC_SUCCESS = "KEY_NUMBER_OF_TIME_SYNC_SUCCESS";
    /**
     * Reads the count and writes it back through two separate preference calls; for example, a
     * stored 3 becomes 4. With no user signed in, the read gives 0 and the write is skipped, so
     * nothing is stored.
     */
    public static void incrementSyncSuccessCount(Context context) {
        setUserInt(context, KEY_NUMBER_OF_TIME_SYNC_SUCCESS, getUserInt(context, KEY_NUMBER_OF_TIME_SYNC_SUCCESS, 0) + 1);
    }

    /**
     * Writes 0 explicitly rather than removing the key. Without a user this is a no-op, like every
     * setUserInt call.
     */
    public static void resetSyncSuccessCount(Context context) {
        setUserInt(context, KEY_NUMBER_OF_TIME_SYNC_SUCCESS, 0);
    }

    public static int getSyncSuccessCount(Context context) {
        return getUserInt(context, KEY_NUMBER_OF_TIME_SYNC_SUCCESS, 0);
    }

    static final String KEY_RELOAD_LIST_SAVED_FAVORITE_MAPPING_SET = "KEY_RELOAD_LIST_SAVED_FAVORITE_MAPPING_SET";
    public static void setReloadListSavedFavoriteMappingSet(Context context, boolean needToReload) {
        setUserBoolean(context, KEY_RELOAD_LIST_SAVED_FAVORITE_MAPPING_SET, needToReload);
    }

    /**
     * Resets per-user onboarding state through the application context from PortfolioApp.getInstance().
     * Each setUserBoolean-based call here is silently skipped when no user is signed in. The
     * customize-option warning is set back to true (shown) and the low-battery serial to an empty
     * string, while the debug battery level returns to 24, the same default its getter uses.
     */
    public static void resetOnboardingFlags() {
        setAlarmOnboardingDidShow(PortfolioApp.getInstance(), false);
        setTimezoneOnboardingDidShow(PortfolioApp.getInstance(), false);
        setBackNotification(PortfolioApp.getInstance(), false);
        setNotificationOnboardingDidShow(PortfolioApp.getInstance(), false);
        setLinkOnboardingDidShow(PortfolioApp.getInstance(), false);
        setLinkOnboardingDidShow(PortfolioApp.getInstance(), false);
        // Clears the per-family slim-link flags by walking every MFDeviceFamily constant.
        resetSlimLinkOnboardingFlags(PortfolioApp.getInstance());
        setShowCustomizeOptionNotificationWarning(PortfolioApp.getInstance(), true);
        setLowBatteryDevice(PortfolioApp.getInstance(), "");
        setDebugReplaceBatteryLevel(PortfolioApp.getInstance(), 24);
        // These four calls go to DashboardPreferences rather than to this class's
        // SharedPreferences file. The notification-warning key is removed rather than set to
        // false, so its reader falls back to whatever default it uses.
        DashboardPreferences.getInstance().setBoolean("keygoalnotificationstepgoalenable", false);
        DashboardPreferences.getInstance().setBoolean("keygoalnotificationactivegoalenable", false);
        DashboardPreferences.getInstance().setBoolean("DEVICE_SPECIFIC_ONBOARDING_DID_SHOW", false);
        DashboardPreferences.getInstance().setBoolean("LINK_ONBOARDING_DID_SHOW", false);
        DashboardPreferences.getInstance().remove("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN");
        // Eight per-user do-not-show flags, built from two modes (watch and tracker) times four
        // actions, are written with literal strings instead of named constants. Any reader must
        // use exactly the same text.
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_RING_PHONE", false);
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TAKE_PHOTO", false);
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_CONTROL_MUSIC", false);
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TRACK_GOAL", false);
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_RING_PHONE", false);
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TAKE_PHOTO", false);
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_CONTROL_MUSIC", false);
        setUserBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TRACK_GOAL", false);
    }

    /**
     * The key carries no user id, so this flag is shared by all users on the device.
     */
    static final String KEY_WHATS_NEW_WAS_SHOWED = "WHATS_NEW_WAS_SHOWED";
    public static boolean isWhatsNewShowed(Context context) {
        boolean isShowed = getPreferences(context).getBoolean(KEY_WHATS_NEW_WAS_SHOWED, false);
        MFLogger.d(TAG, "isWhatsNewShowed isShowed=" + isShowed);
        return isShowed;
    }

    public static void setWhatsNewIsShowed(Context context, boolean isShowed) {
        MFLogger.d(TAG, "setWhatsNewIsShowed isShowed=" + isShowed);
        getPreferences(context).edit().putBoolean(KEY_WHATS_NEW_WAS_SHOWED, isShowed).apply();
    }

    /**
     * All five version-related keys below are global. They are package-private, so only code in
     * this package can use the names directly.
     */
    static final String KEY_USER_LAST_APP_VERSION_NAME = "KEY_USER_LAST_APP_VERSION_NAME";
    static final String KEY_LASTEST_APP_VERSION_NAME_IN_PLAY_STORE = "KEY_LASTEST_APP_VERSION_NAME_IN_PLAY_STORE";
    static final String IS_LAST_APP_VERSION_NAME_SAVED = "IS_LAST_APP_VERSION_NAME_SAVED";
    static final String IGNORED_APP_VERSION_IN_PLAY_STORE = "IGNORED_APP_VERSION_IN_PLAY_STORE";
    static final String CHECKED_NEW_APP_AVAILABLE_IN_PLAY_STORE_DATE = "CHECKED_NEW_APP_AVAILABLE_IN_PLAY_STORE_DATE";
    /**
     * When nothing was ever saved, this returns the literal "1.15.0". isLastAppVersionNameSaved is
     * the way to tell that default apart from a stored value.
     */
    public static String getLastAppVersionName(Context context) {
        String versionName = getPreferences(context).getString(KEY_USER_LAST_APP_VERSION_NAME, "1.15.0");
        MFLogger.d(TAG, "setLastAppVersionName versionName=" + versionName);
        return versionName;
    }

    /**
     * Two separate edit().apply() calls: one stores the name and the other raises the saved flag
     * that isLastAppVersionNameSaved reads.
     */
    public static void setLastAppVersionName(Context context, String versionName) {
        MFLogger.d(TAG, "setLastAppVersionName versionName=" + versionName);
        getPreferences(context).edit().putString(KEY_USER_LAST_APP_VERSION_NAME, versionName).apply();
        getPreferences(context).edit().putBoolean(IS_LAST_APP_VERSION_NAME_SAVED, true).apply();
    }

    public static void setLatestAppVersionNameInPlayStore(Context context, String versionName) {
        getPreferences(context).edit().putString(KEY_LASTEST_APP_VERSION_NAME_IN_PLAY_STORE, versionName).apply();
    }

    /**
     * Shares the "1.15.0" default with getLastAppVersionName, so with nothing stored both getters
     * return the same string.
     */
    public static String getLatestAppVersionNameInPlayStore(Context context) {
        return getPreferences(context).getString(KEY_LASTEST_APP_VERSION_NAME_IN_PLAY_STORE, "1.15.0");
    }

    public static void setIgnoredAppVersionInPlayStore(Context context, String versionName) {
        getPreferences(context).edit().putString(IGNORED_APP_VERSION_IN_PLAY_STORE, versionName).apply();
    }

    /**
     * Returns "" when no version has been ignored.
     */
    public static String getIgnoredAppVersionInPlayStore(Context context) {
        return getPreferences(context).getString(IGNORED_APP_VERSION_IN_PLAY_STORE, "");
    }

    /**
     * A null date is ignored and the previously stored time is kept. Otherwise the date is stored
     * as its millisecond value.
     */
    public static void setCheckedNewAppAvailableDate(Context context, Date date) {
        if (date != null) {
            getPreferences(context).edit().putLong(CHECKED_NEW_APP_AVAILABLE_IN_PLAY_STORE_DATE, date.getTime()).apply();
        }
    }

    /**
     * When nothing is stored, the result is a Date built from 0 milliseconds rather than null.
     * Callers can detect the unset case with getTime() == 0.
     */
    public static Date getCheckedNewAppAvailableDate(Context context) {
        Date emptyDate;
        long timeNow = getPreferences(context).getLong(CHECKED_NEW_APP_AVAILABLE_IN_PLAY_STORE_DATE, 0);
        emptyDate = new Date(timeNow);
        return emptyDate;
    }

    public static boolean isLastAppVersionNameSaved(Context context) {
        return getPreferences(context).getBoolean(IS_LAST_APP_VERSION_NAME_SAVED, false);
    }

    static final String DEFAULT_FEATURE_LINK_UPDATED_TIME = "DEFAULT_FEATURE_LINK_UPDATED_TIME";
    /**
     * The key is the family's enum name, a hyphen, then the constant, giving
     * "<FAMILY>-DEFAULT_FEATURE_LINK_UPDATED_TIME". It is global and not per user, and family must
     * be non-null because name() is called on it.
     */
    public static void setDefaultFeatureLinkUpdatedTime(Context context, long time, MFDeviceFamily family) {
        getPreferences(context).edit().putLong(family.name()+"-"+DEFAULT_FEATURE_LINK_UPDATED_TIME, time).apply();
    }

    static final String LIST_FEATURE_LINK_UPDATED_TIME = "LIST_FEATURE_LINK_UPDATED_TIME";
    /**
     * Same "<FAMILY>-" key shape as the default feature-link time, with one value per device
     * family.
     */
    public static void setListFeatureLinkUpdatedTime(Context context, long time, MFDeviceFamily family) {
        getPreferences(context).edit().putLong(family.name()+"-"+LIST_FEATURE_LINK_UPDATED_TIME, time).apply();
    }

    static final String LIST_FEATURED_FAVORITEMAPPINGSET_NEEDED_UPDATING = "LIST_FEATURED_FAVORITEMAPPINGSET_NEEDED_UPDATING";
    /**
     * Per-family global flag using the same "<FAMILY>-" key shape as the feature-link times.
     */
    public static void setListFavoriteMappingSetNeedsUpdating(Context context, boolean needsUpdating, MFDeviceFamily deviceFamily) {
        getPreferences(context).edit().putBoolean(deviceFamily.name()+"-"+LIST_FEATURED_FAVORITEMAPPINGSET_NEEDED_UPDATING, needsUpdating).apply();
    }

    static final String DEFAULT_FAVORITEMAPPINGSET_NEEDED_UPDATING = "DEFAULT_FAVORITEMAPPINGSET_NEEDED_UPDATING";
    public static void setDefaultFavoriteMappingSetNeedsUpdating(Context context, boolean needsUpdating, MFDeviceFamily family) {
        getPreferences(context).edit().putBoolean(family.name() + "-" + DEFAULT_FAVORITEMAPPINGSET_NEEDED_UPDATING, needsUpdating).apply();
    }

    static final String DO_SHOW_CUSTOMIZE_OPTION_NOTIFICATION_WARNING = "DO_SHOW_CUSTOMIZE_OPTION_NOTIFICATION_WARNING";
    /**
     * Stored per user. The getter defaults to true, so the warning counts as shown until it is
     * explicitly turned off.
     */
    public static void setShowCustomizeOptionNotificationWarning(Context context, boolean isShowed) {
        setUserBoolean(context, DO_SHOW_CUSTOMIZE_OPTION_NOTIFICATION_WARNING, isShowed);
    }

    public static boolean isShowCustomizeOptionNotificationWarning(Context context) {
        return getUserBoolean(context, DO_SHOW_CUSTOMIZE_OPTION_NOTIFICATION_WARNING, true);
    }

    /**
     * The constant begins with a hyphen, so the family name plus the constant give
     * "<FAMILY>-KEY_SLIM_LINK_ONBOARDING_DID_SHOW". setUserBoolean then appends the userId, making
     * each flag specific to both the family and the user.
     */
    static final String KEY_SLIM_LINK_ONBOARDING_DID_SHOW = "-KEY_SLIM_LINK_ONBOARDING_DID_SHOW";
    public static boolean isSlimLinkOnboardingDidShow(Context context, MFDeviceFamily deviceFamily) {
        return getUserBoolean(context, deviceFamily.name() + KEY_SLIM_LINK_ONBOARDING_DID_SHOW, false);
    }

    public static void setSlimLinkOnboardingDidShow(Context context, MFDeviceFamily deviceFamily, boolean isShowed) {
        setUserBoolean(context, deviceFamily.name() + KEY_SLIM_LINK_ONBOARDING_DID_SHOW, isShowed);
    }
    /**
     * values() returns a new array each time it is called. When nobody is signed in, every write
     * here is skipped by setUserBoolean.
     */
    public static void resetSlimLinkOnboardingFlags(Context context) {
        for(int i = 0; i < MFDeviceFamily.values().length; i++) {
            setSlimLinkOnboardingDidShow(context, MFDeviceFamily.values()[i], false);
        }
    }
    /**
     * Global and public, unlike most keys here. The getter returns 0 when nothing is stored.
     */
    public static final String KEY_LAST_TIME_LOAD_DEVICE_DATA_FROM_SERVER = "KEY_LAST_TIME_LOAD_DEVICE_DATA_FROM_SERVER";
    public static void setLastTimeLoadDeviceDataFromServer(Context context, long time) {
        getPreferences(context).edit().putLong(KEY_LAST_TIME_LOAD_DEVICE_DATA_FROM_SERVER, time).apply();
    }

    public static long getLastTimeLoadDeviceDataFromServer(Context context) {
        return getPreferences(context).getLong(KEY_LAST_TIME_LOAD_DEVICE_DATA_FROM_SERVER, 0);
    }

    /**
     * Global string holding a device serial, defaulting to "". resetOnboardingFlags writes ""
     * here, which makes the reset indistinguishable from never having been set.
     */
    private static final String KEY_LOW_BATTERY_DEVICE = "KEY_LOW_BATTERY_DEVICE";
    public static String getLowBatteryDevice(Context context) {
        return getString2(context, KEY_LOW_BATTERY_DEVICE, "");
    }

    public static void setLowBatteryDevice(Context context, String serial) {
        setString(context, KEY_LOW_BATTERY_DEVICE, serial);
    }

    /**
     * Global int, so a value set here stays in place across user changes until it is reset or
     * overwritten.
     */
    private static final String KEY_DEBUG_REPLACE_BATTERY_LEVEL = "KEY_DEBUG_REPLACE_BATTERY_LEVEL";
    public static int  getDebugReplaceBatteryLevel(Context context) {
        return getInt2(context, KEY_DEBUG_REPLACE_BATTERY_LEVEL, 24);
    }

    public static void setDebugReplaceBatteryLevel(Context context, int level) {
        setInt(context, KEY_DEBUG_REPLACE_BATTERY_LEVEL, level);
    }
}
