package com.portfolio.platform.enums;

import android.content.pm.ApplicationInfo;

import com.portfolio.platform.PortfolioApp;

/**
 * App features with the app version that brought each one; UpgradeReceiver migrates data when
 * the previous version is older than the feature.
 */
public enum SupportedFeature {
    /**
     * All three arrived in the same release, so an upgrade from an older version migrates all of
     * them.
     */
    SUPPORTED_CUSTOM_LINK("1.15.0"),
    SUPPORTED_ASSETS_ON_CLOUD("1.15.0"),
    SUPPORTED_NUMBER_NOTIFICATION("1.15.0");

    private final String supportedVersion;

    SupportedFeature(String supportedVersion) {
        this.supportedVersion = supportedVersion;
    }

    public String getSupportedVersion() {
        return supportedVersion;
    }

    public static boolean isSupportedAssetsOnCloudFeature() {
        return true;
    }

    public static boolean isSupportedNumberNotification() {
        // Decided by brand alone, not by the version above.
        return PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN;
    }

    /**
     * Micro apps (weather, commute time) on the watch buttons; FeatureLink then picks them by brand.
     */
    public static boolean isSupportedMicroAppsFeature() {
        return true;
    }

    /**
     * Switching between the production and testing servers by a special e-mail address in the
     * forgot-password screen; only debug builds have it.
     */
    public static boolean isSupportedTestingProduceAppsFeature() {
        // FLAG_DEBUGGABLE is one bit of flags, so it is masked out rather than compared.
        return (PortfolioApp.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
