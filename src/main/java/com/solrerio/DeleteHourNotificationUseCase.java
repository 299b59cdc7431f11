/*
 * Hands the request's HourNotification to the DataManager hour-notification provider through
 * addOrUpdateHourNotification, then reports success with no payload. run casts the generic request
 * to DeleteHourNotificationRequest, so any other RequestValues type throws ClassCastException
 * before anything is stored.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.provider.HourNotification;
import com.google.common.base.Preconditions;
import android.support.v4.content.LocalBroadcastManager;

public class DeleteHourNotificationUseCase extends UseCase {
    public static final String TAG = DeleteHourNotificationUseCase.class.getSimpleName();


    public DeleteHourNotificationUseCase(LocalBroadcastManager context) {
        // The context is passed to Preconditions.checkNotNull but is not kept in any field.
        Preconditions.checkNotNull(context);
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((DeleteHourNotificationRequest) requestValues);
    }

    protected void executeUseCase(final DeleteHourNotificationRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        DataManager.getInstance().getHourNotificationProvider().addOrUpdateHourNotification(requestValues.getHourNotification());
        // Success is reported only after the provider call returns; an exception from the provider
        // leaves executeUseCase before the callback is reached.
        getUseCaseCallback().onSuccess(null);
    }

    public static final class DeleteHourNotificationRequest implements RequestValues {
        private final HourNotification hourNotification;

        public DeleteHourNotificationRequest(HourNotification hourNotification) {
            // A null notification is rejected here, so executeUseCase can dereference it without a
            // check.
            this.hourNotification = Preconditions.checkNotNull(hourNotification, "hourNotification can not be null");
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }
}
