/*
 * Saves an AppFilter through the injected AppFilterManager after setting the changed-notifications
 * flag in DashboardPreferences, then reports success with no payload.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.google.gson.internal.$Gson$Preconditions;

public class SaveAppFilterUseCase extends UseCase {

    private static final String TAG = SaveAppFilterUseCase.class.getSimpleName();
    private final AppFilterManager appFilterProvider;

    public SaveAppFilterUseCase(AppFilterManager appFilterProvider) {
        // Gson's internal checkNotNull rejects a null manager at construction, so executeUseCase
        // calls it without a check.
        this.appFilterProvider = $Gson$Preconditions.checkNotNull(appFilterProvider);
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((SaveAppFilterRequest) requestValues);
    }

    protected void executeUseCase(final SaveAppFilterRequest requestValues) {
        DashboardPreferences.getInstance().setChangedNotifications(true);
        appFilterProvider.saveAppFilter(requestValues.getAppFilter());
        getUseCaseCallback().onSuccess(null);
    }

    public static final class SaveAppFilterRequest implements RequestValues {
        private final AppFilter appFilter;

        public SaveAppFilterRequest(AppFilter appFilter) {
            // The filter is not checked, so a null is passed straight to saveAppFilter.
            this.appFilter = appFilter;
        }

        public AppFilter getAppFilter() {
            return appFilter;
        }
    }
}
