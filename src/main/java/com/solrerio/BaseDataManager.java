package com.solrerio;

import com.portfolio.platform.enums.LastUpdatedType;

/**
 * Base of the data managers: when each of their views last took in new data, kept in the
 * preferences under the manager's sub package and the view type.
 */
public abstract class BaseDataManager {
    protected static final String PACKAGE_NAME = "com.portfolio.platform";

    /**
     * The preference key prefix of this manager.
     */
    protected abstract String getSubPackage();

    /**
     * Reads the times of the stored data into the manager's fields.
     */
    protected abstract void queryLastUpdatedTime();

    private String getKey(LastUpdatedType updatedType) {
        // The key is "<sub package>.lastUpdated.<type name>". Renaming a LastUpdatedType constant
        // loses the time stored under its old name.
        return getSubPackage() + ".lastUpdated." + updatedType.name();
    }

    /**
     * The time of the data the view last took in; 0 when it never did.
     */
    public long getLastUpdatedTime(LastUpdatedType updatedType) {
        // The default of 0 means "never updated".
        return DashboardPreferences.getInstance().getLong(getKey(updatedType), 0);
    }

    public void updateLastUpdatedTime(LastUpdatedType updatedType, long time) {
        DashboardPreferences.getInstance().setLong(getKey(updatedType), time);
    }

    /**
     * Whether the view has taken in data at least once.
     */
    public boolean isUpdated(LastUpdatedType updatedType) {
        // A stored time of 0 or less counts as never updated.
        return getLastUpdatedTime(updatedType) > 0;
    }
}
