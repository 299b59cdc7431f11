package com.portfolio.platform.utils;

import com.portfolio.platform.enums.FossilBrand;

/**
 * The app versions of the releases that UpgradeReceiver migrates data for.
 */
public class VersionFeatureUtils {

    public enum ReleaseVersion {
        /**
         * The current release (1.15.0, see UpgradeReceiver's log).
         */
        JANUARY_25_2017("1.15.0"),
        /**
         * Both releases carry the same version string, so comparing by version name cannot tell
         * them apart.
         */
        LOST_DEVICE_FIX_BY_ANONYMOUS_DB("1.15.0");

        private final String versionName;

        ReleaseVersion(String versionName) {
            this.versionName = versionName;
        }
    }

    /**
     * @return the app version of the release; this build has one brand, whose versions these are
     */
    public static String getVersionName(FossilBrand brand, ReleaseVersion release) {
        return release.versionName;
    }
}
