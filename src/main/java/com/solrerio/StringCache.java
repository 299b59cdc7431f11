/*
 * Keeps localized strings in one process-wide LRU map keyed by entry name, filling misses from
 * Localization2 and unescaping the text on every read.
 */
package com.solrerio;

import android.database.SQLException;
import android.util.LruCache;

public class StringCache {
    private static final StringCache instance = new StringCache();
    private LruCache<String, String> cache;

    private StringCache() {
        // LruCache counts each entry as one unless sizeOf is overridden, so this bounds the number
        // of entries.
        cache = new LruCache<>(5 * 1024 * 1024);
    }

    public static StringCache getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        this.cache.put(key, value);
    }

    public String get(String key) {
        if (key == null || key.equals("")) {
            return "";
        }
        String localizedString = this.cache.get(key);
        // A miss or an empty cached value triggers a lookup; any non-null result, even an empty
        // one, is stored, so an empty value is looked up again on each read.
        if (localizedString == null || localizedString.equals("")) {
            try {
                localizedString = Localization2.getLocalizedString(key);
                if (localizedString != null) {
                    this.cache.put(key, localizedString);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The stored text keeps its escapes: backslash followed by n becomes a newline, then every
        // remaining backslash is removed.
        if (localizedString != null && localizedString.contains("\\n")) {
            localizedString = localizedString.replace("\\n", "\n");
        }
        if (localizedString != null)
            localizedString = localizedString.replaceAll("\\\\","");
        return localizedString;
    }

    public boolean hasValue(String key) {
        if (key == null || key.equals("")) {
            return false;
        }
        // Looks only at the cache and never calls Localization2.
        String localizedString = this.cache.get(key);
        if (localizedString != null && !localizedString.equals(""))
            return true;
        return false;
    }

    public String remove(String key) {
        return this.cache.remove(key);
    }

    public void clearCache() {
        this.cache.evictAll();
    }
}
