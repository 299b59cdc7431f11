package com.solrerio.wearables.fsl.appfilter;

import java.util.List;

/**
 * Storage for app notification filters.
 */
public interface AppFilterProvider {
    /**
     * Filters of every device family.
     */
    List<AppFilter> getAllAppFilters();

    /**
     * Only the filters stored for the device family with this ordinal.
     */
    List<AppFilter> getAllAppFilters(int deviceFamily);

    /**
     * The filter of the given app type for the device family with this ordinal, or null.
     */
    AppFilter getAppFilterMatchingType(String type, int deviceFamily);

    void saveAppFilter(AppFilter appFilter);

    void removeAppFilter(AppFilter appFilter);
}
