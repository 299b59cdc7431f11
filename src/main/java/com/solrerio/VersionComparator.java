package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.FailedDownloadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * App version comparison, and the small dashboard helpers filed beside it: the per-tab "data
 * changed" and "goal reached shown" flags (tabs 191 sleep, 192 activity, 193 goal tracking), the
 * order of failed downloads and the Google Fit client.
 */
public class VersionComparator {
    /**
     * Every flag lives in this one private preferences file.
     */
    private static final String PREFERENCES = "dashboard_state";

    /**
     * Compares dotted version names part by part as numbers ("1.10.0" is after "1.9.2"); a missing
     * part counts as 0, an empty or null name comes before every other.
     *
     * @return a negative number, zero or a positive number as the first is older, equal or newer
     */
    public static int compare(String first, String second) {
        // A null name has no parts and "" has one empty part. Both count as all zeros, so they
        // compare equal to "0" and "0.0".
        String[] a = first == null ? new String[0] : first.trim().split("\\.");
        String[] b = second == null ? new String[0] : second.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Stops at the first part that differs: "1.10.0" against "1.9.2" is decided by 10
            // against 9.
            int diff = Long.compare(part(a, i), part(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // Drops everything from the first non-digit on: "10-beta" gives 10, "2a3" gives 2, and
        // "rc1" gives "" and so 0.
        String digits = parts[index].replaceAll("\\D.*", "");
        // A part with more digits than a long can hold makes parseLong throw
        // NumberFormatException.
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * @return the requests ordered by their start day, oldest first
     */
    public static List<FailedDownloadRequest> sortRequests(List<FailedDownloadRequest> requests) {
        // Sorts a copy; the given list keeps its order. A null list throws.
        List<FailedDownloadRequest> sorted = new ArrayList<>(requests);
        Collections.sort(sorted, new Comparator<FailedDownloadRequest>() {
            @Override
            public int compare(FailedDownloadRequest first, FailedDownloadRequest second) {
                // Compared as the text of getFrom(), so the order follows the day only for values
                // written in one fixed-width form. A null sorts as "null".
                return String.valueOf(first.getFrom()).compareTo(String.valueOf(second.getFrom()));
            }
        });
        return sorted;
    }

    private static SharedPreferences preferences() {
        return PortfolioApp.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Marks the data of a dashboard tab as changed (e.g. after a sync).
     */
    public static void setTabDataChanged(int fragmentType, boolean changed) {
        // The key is "data_changed_" plus the tab, e.g. "data_changed_191". apply() writes in the
        // background.
        preferences().edit().putBoolean("data_changed_" + fragmentType, changed).apply();
    }

    /**
     * @return whether the goal-reached screen of the tab was already shown for the day (and goal)
     */
    public static boolean isGoalReachedShown(int fragmentType, String day, String goalUri) {
        return preferences().getBoolean(goalReachedKey(fragmentType, day, goalUri), false);
    }

    /**
     * Marks the goal-reached screen of the tab as shown for the day (and goal).
     */
    public static void setGoalReachedShown(int fragmentType, String day, String goalUri) {
        preferences().edit().putBoolean(goalReachedKey(fragmentType, day, goalUri), true).apply();
    }

    private static String goalReachedKey(int fragmentType, String day, String goalUri) {
        // E.g. "goal_reached_193_<day>_<goalUri>". Without a goalUri the last part is dropped, so
        // a null and a set goalUri are separate flags.
        return "goal_reached_" + fragmentType + "_" + day + (goalUri == null ? "" : "_" + goalUri);
    }

    /**
     * @return whether times since a sync are shown in the compact form (e.g. "5m") of this brand
     */
    public static boolean isShortTimeFormat() {
        // Only one brand uses the compact form.
        return PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN;
    }

    /**
     * @return a client of the Google Fit configuration API, not yet connected
     */
    public static GoogleApiClient buildGoogleApiClient(Activity activity, GoogleApiClient.ConnectionCallbacks callbacks) {
        return new GoogleApiClient.Builder(activity)
                .addApiWithoutOptions(Fitness.CONFIG_API)
                .addConnectionCallbacks(callbacks)
                .build();
    }
}
