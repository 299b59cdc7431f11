package com.portfolio.platform.enums;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * App releases that bring new-feature pages to show after an upgrade. No release of this build
 * has such pages.
 */
public enum VersionUpdate {
    /**
     * The lone semicolon ends an empty constant list; values() is empty, so no pages are shown
     * after an upgrade.
     */
    ;

    private final String versionName;

    VersionUpdate(String versionName) {
        this.versionName = versionName;
    }

    public static VersionUpdate[] getVersionUpdateList() {
        return values();
    }

    public String getVersionName() {
        return versionName;
    }

    public List<Fragment> getFeatureFragmentList() {
        // A new empty list on every call.
        return new ArrayList<>();
    }
}
