package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Per-device settings of the button service, kept as JSON by serial: the mappings that are set
 * again on the device whenever it is linked, synced or updated (the auto mappings), and what was
 * read of the device when it last connected.
 */
public class DevicePreferenceUtils {
    private static final String KEY_AUTO_MAPPING = "autoMapping_";
    private static final String KEY_DEVICE_PROFILE = "deviceProfile_";

    /**
     * Null when no auto mappings are saved for the serial.
     */
    public static List<Mapping> getAutoMapping(Context context, String serial) {
        // Key is the prefix plus the serial, e.g. serial HW0001 gives autoMapping_HW0001.
        String json = SharePreferencesUtils.getInstance(context).getString(KEY_AUTO_MAPPING + serial);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<Mapping>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Stored as given; getAutoMapping reads it back as a JSON list of Mapping.
     */
    public static void setAutoSetMapping(Context context, String serial, String mappingJson) {
        SharePreferencesUtils.getInstance(context).setString(KEY_AUTO_MAPPING + serial, mappingJson);
    }

    public static void clearAutoSetMapping(Context context, String serial) {
        // Writes null under the key; getAutoMapping treats a null or empty string as no mappings
        // saved.
        SharePreferencesUtils.getInstance(context).setString(KEY_AUTO_MAPPING + serial, null);
    }

    /**
     * Null forgets the profile.
     */
    public static void setDeviceProfile(Context context, String serial, EvlariaDeviceProfile profile) {
        // The profile is written as Gson JSON; null writes null under the key.
        SharePreferencesUtils.getInstance(context).setString(KEY_DEVICE_PROFILE + serial, profile != null ? new Gson().toJson(profile) : null);
    }

    /**
     * Null when the device never connected.
     */
    public static EvlariaDeviceProfile getDeviceProfile(Context context, String serial) {
        String json = SharePreferencesUtils.getInstance(context).getString(KEY_DEVICE_PROFILE + serial);
        // Unlike getAutoMapping, this does not catch JsonSyntaxException, so malformed JSON
        // reaches the caller.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, EvlariaDeviceProfile.class);
    }
}
