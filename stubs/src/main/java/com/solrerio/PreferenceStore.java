// Stand-in for the Fabric SDK's preference store (not served): one preference file.
package com.solrerio;

import android.content.SharedPreferences;

public interface PreferenceStore {
    SharedPreferences getSharedPreferences();

    SharedPreferences.Editor edit();

    boolean save(SharedPreferences.Editor editor);
}
