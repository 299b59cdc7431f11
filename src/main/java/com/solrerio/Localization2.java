/*
 * Static facade over one shared LocalizationStore. setContext must run before loadLocale, because
 * loading uses the stored Context. Lookups read from the store, pushToCache copies its strings
 * into the StringCache singleton, and clearCache empties both.
 */
package com.solrerio;

import android.content.Context;

import java.util.Map;

public class Localization2 {
    private static final String TAG;
    private static Context mContext;
    private static LocalizationStore localizationStore = new LocalizationStore();

    static {
        TAG = "Localization_" + Localization2.class.getSimpleName();
    }

    private Localization2() {
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void loadLocale(String str, boolean z) {
        // Passes the last Context set, which is null if setContext was never called.
        localizationStore.load(mContext, str, z);
    }

    public static String getLocalizedString(String str) {
        return localizationStore.getString(str);
    }

    // Copies every loaded string into the shared string cache, replacing existing entries.
    public static void pushToCache() {
        // Does nothing when the store holds no string map.
        if (!(localizationStore == null || localizationStore.getStrings() == null)) {
            StringCache stringCache = StringCache.getInstance();
            for (Map.Entry<String, String> entry : localizationStore.getStrings().entrySet()) {
                if (stringCache.hasValue(entry.getKey())) {
                    stringCache.remove(entry.getKey());
                }
                stringCache.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static void clearCache() {
        localizationStore.clear();
        // Clears the global cache too, so strings pushed earlier do not outlive the store.
        StringCache.getInstance().clearCache();
    }
}
