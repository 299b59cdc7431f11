/*
 * Wraps the app filter provider reached through DataManager behind a lazily created shared
 * instance, with null checks on input and output. Removing a filter also deletes the hour
 * notification stored under that filter's type for the active device's family, so both records go
 * together.
 */
package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class AppFilterManager
{

    private static AppFilterManager instance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static AppFilterManager getInstance()
    {
        if (instance == null)
        {
            instance = new AppFilterManager();
        }
        return instance;
    }

    public void saveAppFilter(AppFilter appfilter)
    {
        if (appfilter != null)
        {
            DataManager.getInstance().getAppFilterProvider().saveAppFilter(appfilter);
        }
    }

    public void removeAppFilter(AppFilter appfilter)
    {
        if (appfilter != null)
        {
            DataManager.getInstance().getAppFilterProvider().removeAppFilter(appfilter);
            // Deletes the matching hour notification, keyed by the filter type and the enum name
            // of the active device's family.
            DataManager.getInstance().getHourNotificationProvider().deleteHourNotification(appfilter.getType(), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
        }
    }

    public List<AppFilter> getAppFilters(MFDeviceFamily mfdevicefamily)
    {
        List<AppFilter> list = null;
        if (mfdevicefamily != null)
        {
            // Passes the enum ordinal, so stored filters are keyed by the declaration order of the
            // MFDeviceFamily constants.
            list = DataManager.getInstance().getAppFilterProvider().getAllAppFilters(mfdevicefamily.ordinal());
        }
        // A null family or a null provider result both give an empty list, so callers never get
        // null.
        if (list == null)
        {
            list = new ArrayList<>();
        }
        return list;
    }

    public AppFilter getAppFilterByType(String type, MFDeviceFamily mfdevicefamily)
    {
        AppFilter appfilter = null;
        if (!TextUtils.isEmpty(type) && mfdevicefamily != null)
        {
            appfilter = DataManager.getInstance().getAppFilterProvider().getAppFilterMatchingType(type, mfdevicefamily.ordinal());
        }
        return appfilter;
    }
}
