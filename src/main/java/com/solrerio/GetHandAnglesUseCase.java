/*
 * Loads the HandAngles for one device id from the injected HandAnglesRepository and forwards the
 * outcome to the use-case callback. The repository is fixed at construction and must be non-null.
 * run casts the generic request to GetHandAnglesRequest, whose device id is also checked for null.
 * executeUseCase returns once getHandAngles has been called, and the result reaches the callback
 * from inside the repository's callback methods.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.google.common.base.Preconditions;

public class GetHandAnglesUseCase extends UseCase {
    private static final String TAG = GetHandAnglesUseCase.class.getSimpleName();
    /**
     * Set once in the constructor and never replaced, so every execution of this instance queries
     * the same repository.
     */
    private final HandAnglesRepository handAnglesRepository;

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((GetHandAnglesRequest) requestValues);
    }

    public GetHandAnglesUseCase(HandAnglesRepository handAnglesRepository) {
        this.handAnglesRepository = Preconditions.checkNotNull(handAnglesRepository,
                "handAnglesRepository cannot be null!");
    }

    protected void executeUseCase(final GetHandAnglesRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // The result arrives through the repository callback. Success is reported only from
        // onHandAnglesLoaded, wrapped in a GetHandAnglesResponse; no data is reported as an error.
        handAnglesRepository
                .getHandAngles(requestValues.getDeviceId(), new HandAnglesDataSource.LoadHandAnglesCallback() {
                    @Override
                    public void onHandAnglesLoaded(HandAngles handAnglesList) {
                        // GetHandAnglesResponse rejects null, so a repository calling
                        // onHandAnglesLoaded(null) causes a NullPointerException here instead of
                        // an onSuccess.
                        getUseCaseCallback().onSuccess(new GetHandAnglesResponse(handAnglesList));
                    }

                    @Override
                    public void onDataNotAvailable() {
                        getUseCaseCallback().onError(null);
                    }
                });
    }

    public static final class GetHandAnglesRequest implements RequestValues {
        private final String mDeviceId;

        public GetHandAnglesRequest(String deviceId) {
            this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }

    public static final class GetHandAnglesResponse implements ResponseValue {
        private final HandAngles mHandAngles;

        GetHandAnglesResponse(HandAngles handAngles) {
            this.mHandAngles = Preconditions.checkNotNull(handAngles,
                    "handAngles cannot be null!");
        }

        public HandAngles getHandAngles() {
            return mHandAngles;
        }
    }
}
