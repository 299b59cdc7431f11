/*
 * Sends a last-name change to the user repository and reports the outcome through the use case
 * callback. UpdateUserLastNameRequest rejects a null name when it is built. executeUseCase passes
 * the name on and, from the repository's callback, reports a null response on success or a null
 * error on failure. The returned MFUser is not forwarded, so callers learn only whether the update
 * worked.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.google.common.base.Preconditions;

public class UpdateUserLastNameUseCase extends UseCase<UpdateUserLastNameUseCase.UpdateUserLastNameRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = "UpdateUserLastName";
    private final UserRepository userRepository;

    /**
     * Package-private: only code in this package can call it.
     */
    UpdateUserLastNameUseCase(UserRepository mSource) {
        this.userRepository = mSource;
    }

    @Override
    protected void executeUseCase(UpdateUserLastNameRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        userRepository.updateLastName(requestValues.getLastName(), new UserDataSource.UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                MFLogger.d(TAG, "executeUseCase onSuccess");
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onUserError() {
                MFLogger.d(TAG, "executeUseCase onError");
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class UpdateUserLastNameRequest implements UseCase.RequestValues {
        private final String lastName;

        public UpdateUserLastNameRequest(String lastName) {
            this.lastName = Preconditions.checkNotNull(lastName, "lastName cannot be null!");
        }

        public String getLastName() {
            return lastName;
        }
    }
}
