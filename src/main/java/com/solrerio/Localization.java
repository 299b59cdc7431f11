/*
 * Resolves text resources through StringCache by their resource entry name, falling back to the
 * app's own string resources when the cache gives nothing for that name. setLocalizedText and
 * getLocalizedStringArray both go through getLocalizedString, so referenced array items take the
 * same path as single strings. The locale helpers read the system-wide configuration, not a given
 * context's.
 */
package com.solrerio;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.TextView;

import java.util.Locale;

public class Localization {
    private static final String TAG = "Localization_" + Localization.class.getSimpleName();


    public static Locale getLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    public static String getLocaleName() {
        return Resources.getSystem().getConfiguration().locale.toString();
    }

    public static void setLocalizedText(TextView textView, int resID) {
        // A null view or ID 0 leaves the text untouched; otherwise the text is set even when the
        // lookup yields an empty string.
        if (textView == null || resID == 0) {
            return;
        }
        String str = getLocalizedString(textView.getContext(), resID);
        if (str != null && str.equals("")) {
        }
        textView.setText(str);
    }

    public static String getLocalizedString(Context context, int resourceID) {
        String localizedString = "";
        if (context == null || resourceID == 0) {
            return localizedString;
        } else {
            String key;
            try {
                // The entry name is the resource name without its type, such as ok for
                // R.string.ok, and it is the key StringCache is asked for.
                key = context.getResources().getResourceEntryName(resourceID);
            } catch (Resources.NotFoundException e) {
                return localizedString;
            }
            if (key == null || key.equals("")) {
                return localizedString;
            } else {
                localizedString = StringCache.getInstance().get(key);
                if(localizedString == null || localizedString.equals("")){
                    // Reached when the cache returns null or empty; the ID must then name a string
                    // resource, since other resource types also pass the entry-name check above.
                    localizedString = context.getResources().getString(resourceID);
                }
                if (localizedString == null) {
                    localizedString = "";
                }
                return localizedString;
            }
        }
    }

    public static String[] getLocalizedStringArray(Context context, int resourceID) {
        String[] strArray = null;
        if (context == null || resourceID == 0) {
            return strArray;
        } else {
            try {
                // Only checks that the resource exists.
                context.getResources().getResourceEntryName(resourceID);
            } catch (Resources.NotFoundException e) {
                return strArray;
            }
            String type = context.getResources().getResourceTypeName(resourceID);
            // Only array resources, such as string arrays, are read; any other type returns null,
            // as do a null context, ID 0 and an unknown ID.
            if (type.equals("array")) {
                TypedArray temp = context.getResources().obtainTypedArray(resourceID);
                int count = temp.length();
                strArray = new String[count];
                for (int i = 0; i < count; i++) {
                     // An item that is not a resource gives ID 0, and so its literal value is used.
                     int itemId = temp.getResourceId(i, 0);
                     String literal = temp.getString(i);
                     strArray[i] = itemId != 0 ? getLocalizedString(context, itemId)
                             : (literal != null ? literal : "");
                 }
                // Comes after the loop because a recycled TypedArray must not be read again.
                temp.recycle();
                if (strArray == null || strArray.length <= 0) {
                    strArray = context.getResources().getStringArray(resourceID);
                }
            }
            return strArray;
        }
    }
}
