package com.portfolio.platform.data.source.local;

import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.solrerio.DataManager;

/**
 * Hand angles stored on the phone, one record per product code (the first five characters of a
 * serial number).
 */
public class HandAnglesLocalDataSource implements HandAnglesDataSource {

    @Override
    public void getHandAngles(String serialNumber, LoadHandAnglesCallback callback) {
        // The product code is the serial's first five characters, so "ABCDE1234" gives "ABCDE". A
        // null or shorter serial is treated as having no record.
        HandAngles handAngles = serialNumber == null || serialNumber.length() < 5 ? null
                : DataManager.getInstance().getHandAnglesProvider().getHandAnglesByProductCode(serialNumber.substring(0, 5));
        // A record without a settings list counts as missing too.
        if (handAngles == null || handAngles.getHandAnglesSettingList() == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onHandAnglesLoaded(handAngles);
        }
    }

    @Override
    public void saveHandAngles(HandAngles handAngles, SaveHandAnglesCallback callback) {
        // Writes the settings list into the stored JSON column before saving
        handAngles.setHandAnglesSettingList(handAngles.getHandAnglesSettingList());
        DataManager.getInstance().getHandAnglesProvider().addOrUpdateHandAngles(handAngles);
        if (callback != null) {
            callback.onSaveFinished();
        }
    }
}
