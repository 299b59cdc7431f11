/*
 * Saves one hour notification by adding or updating it through the data manager's hour
 * notification provider. It then marks the dashboard's notifications as changed and reports
 * success with a null response.
 */
package com.solrerio;

import com.portfolio.platform.provider.HourNotification;

public class SaveHourNotificationUseCase extends UseCase {
    private final String TAG = SaveHourNotificationUseCase.class.getSimpleName();

    @Override
    protected void run(UseCase.RequestValues requestValues) {
        executeUseCase((SaveHourNotificationRequest) requestValues);
    }

    protected void executeUseCase(SaveHourNotificationRequest requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        // If this call throws, the exception leaves executeUseCase, so the changed flag is not set
        // and onSuccess is not called.
        DataManager.getInstance().getHourNotificationProvider().addOrUpdateHourNotification(requestValues.getHourNotification());
        DashboardPreferences.getInstance().setChangedNotifications(true);
        getUseCaseCallback().onSuccess(null);
    }

    /**
     * Wraps the single HourNotification passed to the provider.
     */
    public static final class SaveHourNotificationRequest implements UseCase.RequestValues {
        private final HourNotification hourNotification;

        public SaveHourNotificationRequest(HourNotification hourNotification) {
            this.hourNotification = hourNotification;
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }
}
