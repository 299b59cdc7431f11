/*
 * ORMLite-mapped row of the appfilter table holding a type string and a device family number. The
 * other columns come from BaseFeatureModel.
 */
package com.solrerio.wearables.fsl.appfilter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

/**
 * Notification filter for one app, keyed by its type (the package name) and device family.
 */
@DatabaseTable(tableName = "appfilter")
public class AppFilter extends BaseFeatureModel {
    @DatabaseField
    private String type;
    @DatabaseField
    private int deviceFamily;

    /**
     * No-argument constructor that ORMLite uses when it builds rows it reads. Here deviceFamily
     * starts at 0 and type at null.
     */
    public AppFilter() {
    }

    public AppFilter(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDeviceFamily() {
        return this.deviceFamily;
    }

    public void setDeviceFamily(int deviceFamily) {
        this.deviceFamily = deviceFamily;
    }
}
