/*
 * Deletes an app filter through the AppFilterManager singleton, marks the dashboard's notification
 * settings as changed, and reports success with a null response. All of this runs synchronously
 * inside executeUseCase.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;

public class RemoveAppFilterUseCase extends UseCase<RemoveAppFilterUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = RemoveAppFilterUseCase.class.getSimpleName();

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        removeAppFilter2(requestValues);
    }


    protected void removeAppFilter2(RequestValues requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        AppFilterManager.getInstance().removeAppFilter(requestValues.getAppFilter());
        DashboardPreferences.getInstance().setChangedNotifications(true);
        // The changed flag and onSuccess follow on every call that gets past the removal; this use
        // case has no error path of its own.
        getUseCaseCallback().onSuccess(null);
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final AppFilter appFilter;

        public RequestValues(AppFilter appFilter) {
            this.appFilter = appFilter;
        }

        public AppFilter getAppFilter() {
            return appFilter;
        }
    }
}
