package com.solrerio;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.skagen.connected.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's strings in one locale, by resource entry name, read from its own string resources.
 */
public class LocalizationStore {
    private Map<String, String> strings;

    /**
     * Loads the strings of localeName (such as "fr" or "fr_FR"); reset drops the strings loaded
     * before, else the new ones are added over them.
     */
    public void load(Context context, String localeName, boolean reset) {
        if (reset || strings == null) {
            strings = new HashMap<>();
        }
        // "fr_FR" gives Locale("fr", "FR") and "fr" gives Locale("fr"); parts after the second are
        // ignored.
        String[] parts = localeName.split("_");
        // Works on a copy, so the context's own configuration is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
        Resources resources = context.createConfigurationContext(configuration).getResources();
        for (Field field : R.string.class.getFields()) {
            try {
                // The fields are static, hence getInt(null). A string missing in that locale comes
                // from the default resources.
                strings.put(field.getName(), resources.getString(field.getInt(null)));
            } catch (IllegalAccessException | Resources.NotFoundException e) {
                // Not a string of this app; skipped.
            }
        }
    }

    public String getString(String key) {
        return strings == null ? null : strings.get(key);
    }

    public Map<String, String> getStrings() {
        // Returns the live map itself; it is null before load and after clear.
        return strings;
    }

    public void clear() {
        strings = null;
    }
}
