/*
 * Fetches the stored HourNotification for a contact on the active device's family and reports it.
 * The lookup uses the contact id as a string, plus the name of the device family that DeviceHelper
 * derives from PortfolioApp's active device serial. A null result is reported as onError(null);
 * anything else goes to onSuccess wrapped in GetHourNotificationResponse.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.provider.HourNotification;

public class GetHourNotificationUseCase extends UseCase {

    private static final String TAG = GetHourNotificationUseCase.class.getSimpleName();

    public GetHourNotificationUseCase() {
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((GetHourNotificationRequest) requestValues);
    }

    protected void executeUseCase(final GetHourNotificationRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // Example: contact id 42 becomes the key "42", and the second key is the enum constant
        // name from getDeviceFamily. The same contact id can therefore give a different result
        // depending on which device is active.
        HourNotification hourNotification = DataManager.getInstance().getHourNotificationProvider()
                .getHourNotification(String.valueOf(requestValues.getContactId()),
                        DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
        if (hourNotification != null) {
            MFLogger.d(TAG, "executeUseCase - success");
            getUseCaseCallback().onSuccess(new GetHourNotificationResponse(hourNotification));
        } else {
            MFLogger.d(TAG, "executeUseCase - failed");
            getUseCaseCallback().onError(null);
        }
    }

    public static final class GetHourNotificationRequest implements RequestValues {
        private final int contactId;

        public GetHourNotificationRequest(int contactId) {
            this.contactId = contactId;
        }

        public int getContactId() {
            return contactId;
        }
    }

    public static final class GetHourNotificationResponse implements ResponseValue {

        private final HourNotification hourNotification;

        public GetHourNotificationResponse(HourNotification hourNotification) {
            this.hourNotification = hourNotification;
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }
}
