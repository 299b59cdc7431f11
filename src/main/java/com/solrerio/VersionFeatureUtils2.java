package com.solrerio;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.VersionUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VersionFeatureUtils2 {
    private static final String TAG = VersionFeatureUtils2.class.getSimpleName();

    /**
     * get all feature fragments of versions newer than the given version
     *
     * @param version: version to compare against
     * @return listFragmentNewFeatures
     */
    public static List<Fragment> getNewFeatureFragments(String version) {
        List<Fragment> listFragmentNewFeatures = new ArrayList<>();
        // Every update whose version is strictly newer than the given one contributes its
        // fragments, in list order. An equal version contributes nothing.
        for (VersionUpdate update : Arrays.asList(VersionUpdate.getVersionUpdateList())) {
            if (VersionComparator.compare(version, update.getVersionName()) < 0) {
                listFragmentNewFeatures.addAll(update.getFeatureFragmentList());
            }
        }
        MFLogger.d(TAG, "getAllFragmentLayoutNeeded() listFragmentNewFeatures.size() = " + listFragmentNewFeatures.size());
        return listFragmentNewFeatures;
    }

    /**
     * @param deviceSerial device serial to compare
     * @return true if Device type is Sam
     */

    public static boolean isSamDevice(String deviceSerial) {
        return DeviceIdentityUtils.getDeviceFamily(deviceSerial) == MFDeviceFamily.DEVICE_FAMILY_SAM;
    }

    /**
     * @param deviceSerial
     * @return true if device is SAM
     */
    public static boolean isSamDeviceFamily(String deviceSerial) {
        return DeviceIdentityUtils.getDeviceFamily(deviceSerial) == MFDeviceFamily.DEVICE_FAMILY_SAM;
    }

    /**
     * @param context
     * @return true for a Skagen SAM device when version 1.15.0 compares below 1.3.0
     */
    public static boolean shouldShowSkagenSamUpgrade(Context context) {
        final String deviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Both version arguments are constants, so the result depends only on brand and device
        // whenever this comparison is true. The context parameter is unused.
        return VersionComparator.compare("1.15.0", "1.3.0") < 0
                && PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN && isSamDevice(deviceSerial);
    }

    /**
     * @return true for Michael Kors, or for a Skagen SAM device when version 1.15.0 is not below 1.3.0
     */
    public static boolean isSkagenOrMichaelKorsFeatureSupported() {
        final String deviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Michael Kors alone is enough. Skagen also needs a SAM-family active device and the
        // constant version check.
        return (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN
                && isSamDeviceFamily(deviceSerial)
                && VersionComparator.compare("1.15.0", "1.3.0") >= 0)
                || PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS;
    }

    /**
     * check whether any newer version has feature fragments
     *
     * @param version: current version
     * @return boolean
     */
    public static boolean hasNewFeatureFragments(String version) {
        for (VersionUpdate update : Arrays.asList(VersionUpdate.getVersionUpdateList())) {
            // Returns on the first newer update with a non-empty fragment list. This matches
            // getNewFeatureFragments returning a non-empty list.
            if (VersionComparator.compare(version, update.getVersionName()) < 0 && update.getFeatureFragmentList().size() > 0) {
                return true;
            }
        }
        return false;
    }
}
