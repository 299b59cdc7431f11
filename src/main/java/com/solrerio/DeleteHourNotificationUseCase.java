package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.provider.HourNotification;

/**
 * Acts on a single hour notification through the hour notification provider.
 */
public class DeleteHourNotificationUseCase extends UseCase {
    public static final String TAG = DeleteHourNotificationUseCase.class.getSimpleName();


    public DeleteHourNotificationUseCase(fk context) {
        // The context is passed to bhq.am but is not kept in any field.
        bhq.am(context);
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((DeleteHourNotificationRequest) requestValues);
    }

    protected void executeUseCase(final DeleteHourNotificationRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // The request's notification goes to the provider's saveHourNotification. Success is
        // reported as soon as that call returns.
        DataManager.getInstance().getHourNotificationProvider().saveHourNotification(requestValues.getHourNotification());
        getUseCaseCallback().onSuccess(null);
    }

    public static final class DeleteHourNotificationRequest implements RequestValues {
        private final HourNotification hourNotification;

        public DeleteHourNotificationRequest(HourNotification hourNotification) {
            // The message "hourNotification can not be null" is attached when the notification is
            // stored.
            this.hourNotification = bhq.r(hourNotification, "hourNotification can not be null");
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }
}
