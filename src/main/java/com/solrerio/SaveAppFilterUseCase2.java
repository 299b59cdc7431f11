/*
 * Writes a chosen color onto an app filter and saves it through the AppFilterManager singleton,
 * then marks notifications as changed and reports success. The color is stored as the
 * ColorOption's enum name, the string form the presenter later passes to ColorOption.find.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.portfolio.platform.data.ColorOption;

public class SaveAppFilterUseCase2 extends UseCase<SaveAppFilterUseCase2.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = SaveAppFilterUseCase2.class.getSimpleName();

    @Override
    protected void executeUseCase(SaveAppFilterUseCase2.RequestValues requestValues) {
        saveAppFilter2(requestValues);
    }


    /**
     * The constructor is package-private, so instances come from SaveAppFilterUseCaseFactory2 or
     * other code in this package.
     */
    SaveAppFilterUseCase2() {
    }

    protected void saveAppFilter2(SaveAppFilterUseCase2.RequestValues requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        AppFilter filter = requestValues.getAppFilter();
        // The request's filter object is changed in place before saving, so the caller's AppFilter
        // carries the new color afterwards.
        filter.setColor(requestValues.getColorOption().name());
        AppFilterManager.getInstance().saveAppFilter(filter);
        DashboardPreferences.getInstance().setChangedNotifications(true);
        getUseCaseCallback().onSuccess(null);
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private AppFilter appFilter;
        private ColorOption colorOption;

        public AppFilter getAppFilter() {
            return appFilter;
        }

        public ColorOption getColorOption() {
            return colorOption;
        }
    }
}
