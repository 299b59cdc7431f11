/*
 * Records in the "settings" preference store whether analytics has been launched, as one boolean
 * flag that reads false until it is marked.
 */
package com.solrerio;

import android.annotation.SuppressLint;
import android.content.Context;

class AnalyticsLaunchStore {
    private final PreferenceStore preferences;

    public static AnalyticsLaunchStore create(Context context) {
        return new AnalyticsLaunchStore(new SharedPreferenceStore(context, "settings"));
    }

    AnalyticsLaunchStore(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    @SuppressLint({"CommitPrefEdits"})
    public void markAnalyticsLaunched() {

        // Nothing in this class sets the flag back to false, so calls after the first leave it
        // unchanged.
        this.preferences.save(this.preferences.edit().putBoolean("analytics_launched", true));
    }

    @SuppressLint({"CommitPrefEdits"})
    public boolean hasLaunchedAnalytics() {
        return this.preferences.getSharedPreferences().getBoolean("analytics_launched", false);
    }
}
