/*
 * Singleton over one SharedPreferences file, built on the first getInstance call from the
 * application context, offering typed get and set methods plus settings for particular features.
 * Most feature setters write a key made of a constant prefix and the current user's id, or the
 * bare prefix when there is no current user. Most feature getters read the user-id key when it
 * exists, otherwise a key built with the user's object id, and return a default when that is
 * absent too. The typed setters share one editor and call apply, while setObject uses its own
 * editor and commit.
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;

import java.util.Date;
import java.util.HashMap;

public class DashboardPreferences {
    private static final String TAG = "SharePreferencesUtils";
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    static DashboardPreferences instance = null;
    Context context = null;
    SharedPreferences sharedPreferences = null;
    /**
     * Shared by all typed setters; each one stages a single change and applies it at once, so no
     * staged edit is left waiting between calls.
     */
    SharedPreferences.Editor editor = null;

    public static DashboardPreferences getInstance() {
        if (instance == null) {
            instance = new DashboardPreferences();
        }
        return instance;
    }

    private DashboardPreferences() {
        context = PortfolioApp.getInstance();
        sharedPreferences = context.getSharedPreferences("DASHBOARD_SHARED_PREFERENCE", Context.MODE_MULTI_PROCESS);
        editor = sharedPreferences.edit();
    }

    /**
     * Stages the removal on the shared editor and applies it at once, like the setters.
     */
    public void remove(String key) {
        editor.remove(key).apply();
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setPushNotificationsEnabled(boolean isPushNotificationsEnabled) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            // The user id is appended to the prefix, so for user 42 the key is
            // KEY_PUSH_NOTIFICATIONS42.
            setBoolean("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserId(), isPushNotificationsEnabled);
        } else {
            setBoolean("KEY_PUSH_NOTIFICATIONS", isPushNotificationsEnabled);
        }
    }

    public boolean isPushNotificationsEnabled() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        // Notifications count as enabled until false is stored; the object-id key is read only
        // when the user-id key is absent.
        boolean enable = true;
        if (mfUser != null) {
            if (sharedPreferences.contains("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserId())) {
                enable = getBoolean("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserId(), true);
            } else {
                enable = getBoolean("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserObjectId(), true);
            }
        } else {
            enable = getBoolean("KEY_PUSH_NOTIFICATIONS", true);
        }
        return enable;
    }

    /**
     * The parameter named TAG is the preference key and hides the class's log tag; the object is
     * stored as Gson JSON through a fresh editor with a synchronous commit.
     */
    public void setObject(final String TAG, Object object) {
        SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
        prefsPrivateEditor.putString(TAG, new Gson().toJson(object));
        prefsPrivateEditor.commit();
    }

    public void setEnableLinkFeature(int value, String serial) {
        MFLogger.d(TAG, "setEnableLinkFeature - serial=" + serial + ", linkNumberState=" + value);
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        // The device family from DeviceHelper.getDeviceFamily goes into the key in its string
        // form, so the value is kept per user and device family, not per serial.
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(serial);
        if (mfUser != null) {
            setInt("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserId() + deviceFamily, value);
        } else {
            setInt("PREFS_IS_ENABLE_LINK_FEATURES" + deviceFamily, value);
        }
    }

    public int getIsEnableLinkFeature(String serial) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(serial);
        // 1 is the state returned when nothing is stored under the user-id or object-id key.
        int isEnable = 1;
        if (mfUser != null) {
            if (sharedPreferences.contains("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserId() + deviceFamily)) {
                isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserId() + deviceFamily, 1);
            } else {
                isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserObjectId() + deviceFamily, 1);
            }
        } else {
            isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + deviceFamily, 1);
        }
        // Logs every part used to build the key along with the result; the ids print as null when
        // there is no current user.
        MFLogger.d(TAG, "getIsEnableLinkFeature - serial=" + serial + ", linkNumberState=" + isEnable + ", userObjectId="+ (mfUser != null ? mfUser.getUserObjectId() : null) +", userId="+(mfUser != null ? mfUser.getUserId() : null) + ", deviceFamily="+deviceFamily);
        return isEnable;
    }


    /**
     * The keys here carry no device family. When the first read gives 1, the same
     * user-id-or-object-id read runs again with the same keys and default.
     */
    public int getEnableLinkFeatureState() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        int isEnable = 1;
        if (mfUser != null) {
            if (sharedPreferences.contains("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserId())) {
                isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserId(), 1);
            } else {
                isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserObjectId(), 1);
            }
            if (isEnable == 1) {
                if (sharedPreferences.contains("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserId())) {
                    isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserId(), 1);
                } else {
                    isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + mfUser.getUserObjectId(), 1);
                }
            }

        } else {
            // Without a user, the bare prefix is the key, and it is read again when the first read
            // gives 1.
            isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + "", 1);

            if (isEnable == 1) {
                isEnable = getInt("PREFS_IS_ENABLE_LINK_FEATURES", 1);
            }
        }
        return isEnable;
    }

    public void setSyncSuccessSecondTimezone(boolean isSyncSuccessSecondTimezone) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            setBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + mfUser.getUserId(), isSyncSuccessSecondTimezone);
        } else {
            setBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE", isSyncSuccessSecondTimezone);
        }
    }

    public boolean isSyncSuccessSecondTimezone() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        // A second-timezone sync counts as not successful until true has been stored.
        boolean isSyncSucessSecondTimezone = false;
        if (mfUser != null) {
            if (sharedPreferences.contains("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + mfUser.getUserId())) {
                isSyncSucessSecondTimezone = getBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + mfUser.getUserId(), false);
            } else {
                isSyncSucessSecondTimezone = getBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + mfUser.getUserObjectId(), false);
            }
        } else {
            isSyncSucessSecondTimezone = getBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE", false);
        }
        return isSyncSucessSecondTimezone;
    }

    public void setAvatarImage(byte[] in) {
        // Stores the image bytes as a Base64 string using the DEFAULT flags, which add line
        // breaks; getAvatarImage decodes with the same flags.
        String encodedImage = Base64.encodeToString(in, Base64.DEFAULT);
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            setString("PREFS_IMAGE_AVATAR_FILE" + mfUser.getUserId(), encodedImage);
        } else {
            setString("PREFS_IMAGE_AVATAR_FILE", encodedImage);
        }
    }

    public byte[] getAvatarImage() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        String encodedImage = "";
        if (mfUser != null) {
            if (sharedPreferences.contains("PREFS_IMAGE_AVATAR_FILE" + mfUser.getUserId())) {
                encodedImage = getString("PREFS_IMAGE_AVATAR_FILE" + mfUser.getUserId(), "");
            } else {
                encodedImage = getString("PREFS_IMAGE_AVATAR_FILE" + mfUser.getUserObjectId(), "");
            }
        } else {
            encodedImage = getString("PREFS_IMAGE_AVATAR_FILE", "");
        }
        // When nothing is stored, the empty string decodes to an empty array rather than null.
        return Base64.decode(encodedImage, Base64.DEFAULT);
    }

    public void setVibrationStrength(String serial, int value) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            // In this key the serial comes before the user id, so serial ABC and user 42 give
            // PREFS_VIBRATION_STRENGTHABC42.
            setInt("PREFS_VIBRATION_STRENGTH" + serial + mfUser.getUserId(), value);
        } else {
            setInt("PREFS_VIBRATION_STRENGTH" + serial, value);
        }
    }

    public int getVibrationStrength(String serial) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        // 100 is returned when nothing is stored, and also whenever there is no current user,
        // because no key is read then.
        int vibrationStrength = 100;
        if (mfUser != null) {
            if (sharedPreferences.contains("PREFS_VIBRATION_STRENGTH" + serial + mfUser.getUserId())) {
                vibrationStrength = getInt("PREFS_VIBRATION_STRENGTH" + serial + mfUser.getUserId(), 100);
            } else {
                vibrationStrength = getInt("PREFS_VIBRATION_STRENGTH" + serial + mfUser.getUserObjectId(), 100);
            }
        }
        return vibrationStrength;
    }

    public void setChangedNotifications(boolean isChanged) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            setBoolean("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserId(), isChanged);
        } else {
            setBoolean("PREFS_IS_CHANGED_NOTIFICATIONS", isChanged);
        }
    }

    public boolean isChangedNotifications() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        boolean isChanged = false;
        if (user != null) {
            // Same user-id-then-object-id fallback as the other getters, with false as the
            // default.
            if (sharedPreferences.contains("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserId())) {
                isChanged = getBoolean("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserId(), false);
            } else {
                isChanged = getBoolean("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserObjectId(), false);
            }
        } else {
            isChanged = getBoolean("PREFS_IS_CHANGED_NOTIFICATIONS", false);
        }
        return isChanged;
    }

    public String getKeyIsSetLinkMappingAutoWithAutoMappingJson(MFDeviceFamily deviceFamily) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        MFLogger.d(TAG, "getKeyIsSetLinkMappingAutoWithAutoMappingJson - deviceFamily=" + deviceFamily);
        String jsonMapping = "";
        if (mfUser != null) {
            // In this key the device family comes before the user id; an empty string is returned
            // when no mapping JSON is stored.
            if (sharedPreferences.contains("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + mfUser.getUserId())) {
                jsonMapping = getString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + mfUser.getUserId(), "");
            } else {
                jsonMapping = getString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + mfUser.getUserObjectId(), "");
            }
        } else {
            jsonMapping = getString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily, "");
        }
        return jsonMapping;
    }

    public void setKeyIsSetLinkMappingAutoWithAutoMappingJson(String json, MFDeviceFamily deviceFamily) {
        // The whole JSON is written to the debug log before it is stored.
        MFLogger.d(TAG, "setKeyIsSetLinkMappingAutoWithAutoMappingJson - jsonMapping=" + json + ", deviceFamily=" + deviceFamily);
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            setString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + mfUser.getUserId(), json);
        } else {
            setString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily, json);
        }
    }

    public void setGoalTrackingOldLogic(long time) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            setLong("PREFS_GOAL_TRACKING_OLD_LOGIC" + user.getUserId(), time);
        } else {
            setLong("PREFS_GOAL_TRACKING_OLD_LOGIC", time);
        }
    }

    public long getGoalTrackingOldLogic() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // 0 is returned when no time has been stored under any of the keys.
        long time = 0;
        if (user != null) {
            if (sharedPreferences.contains("PREFS_GOAL_TRACKING_OLD_LOGIC" + user.getUserId())) {
                time = getLong("PREFS_GOAL_TRACKING_OLD_LOGIC" + user.getUserId(), 0);
            } else {
                time = getLong("PREFS_GOAL_TRACKING_OLD_LOGIC" + user.getUserObjectId(), 0);
            }
        } else {
            time = getLong("PREFS_GOAL_TRACKING_OLD_LOGIC", 0);
        }
        return time;
    }

    public void setBleResultTimeStamps(HashMap<CommunicateMode, Long> results) {
        // A null map returns early and leaves the stored timestamps as they were; the constant key
        // is never empty, so only a null map stops the write.
        if (TextUtils.isEmpty("PREFS_BLE_RESULT_TIME_STAMP") || results == null) {
            return;
        }
        // Not tied to a user; Gson writes the CommunicateMode keys as strings.
        setString("PREFS_BLE_RESULT_TIME_STAMP", new Gson().toJson(results));
    }

    public HashMap<CommunicateMode, Long> getBleResultTimeStamps() {
        String result = getString("PREFS_BLE_RESULT_TIME_STAMP", "");
        Gson jsonConverter = new Gson();
        HashMap<CommunicateMode, Long> results = new HashMap<>();
        // A missing or empty value gives an empty map; otherwise Gson rebuilds the map from the
        // TypeToken so the keys come back as CommunicateMode.
        if (!TextUtils.isEmpty(result)) {
            results = jsonConverter.fromJson(result, new TypeToken<HashMap<CommunicateMode, Long>>() {
            }.getType());
        }
        return results;
    }

    public void setBestStreakGoalCelebrationShowed(FitnessHelper.WeekStreakType streakType, Date currentDate, boolean isShowed) {
        // The key holds the streak type name and Date.toString of the date, which includes the
        // time of day, so two Dates on the same day but at different times make different keys; no
        // user id is part of it.
        String key = "KEY_IS_BEST_STREAK_GOAL_CELEBRATION_SHOWED" + streakType.name() + currentDate;
        setBoolean(key, isShowed);
    }

    public boolean isBestStreakGoalCelebrationShowed(FitnessHelper.WeekStreakType streakType, Date currentDate) {
        String key = "KEY_IS_BEST_STREAK_GOAL_CELEBRATION_SHOWED" + streakType.name() + currentDate;
        return getBoolean(key, false);
    }
}
