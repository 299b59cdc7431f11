/*
 * Looks up the active second timezone from the repository and reports it through the use-case
 * callback: success with a Response2 wrapping it, or an error with a null value when none is
 * active. The request values are ignored, and ButtonMappingPresenter passes null for them.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.SecondTimezonesRepository;
import com.portfolio.platform.model.SecondTimezone;

public class GetActiveSecondTimezoneUseCase extends UseCase<UseCase.RequestValues, GetActiveSecondTimezoneUseCase.Response2, UseCase.ErrorValue> {
    private static final String TAG = GetActiveSecondTimezoneUseCase.class.getSimpleName();
    private final SecondTimezonesRepository secondTimezonesRepository;

    GetActiveSecondTimezoneUseCase(SecondTimezonesRepository secondTimezonesRepository) {
        this.secondTimezonesRepository = secondTimezonesRepository;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        SecondTimezone secondTimezone = this.secondTimezonesRepository.getActiveSecondTimezone();
        if (secondTimezone != null) {
            getUseCaseCallback().onSuccess(new Response2(secondTimezone));
        } else {
            // The error value is null, so an error callback must not dereference its argument.
            getUseCaseCallback().onError(null);
        }
    }

    /**
     * Wraps the found timezone in a final field set once at construction.
     */
    public static final class Response2 implements ResponseValue {
        private final SecondTimezone secondTimezone;

        public Response2(SecondTimezone secondTimezone) {
            this.secondTimezone = secondTimezone;
        }
    }
}
