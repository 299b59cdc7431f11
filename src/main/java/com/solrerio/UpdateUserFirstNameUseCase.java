/*
 * Sends a first-name change to the user repository and reports the outcome through the use case
 * callback. UpdateUserFirstNameRequest rejects a null name when it is built. executeUseCase passes
 * the name on and, from the repository's callback, reports a null response on success or a null
 * error on failure. The MFUser the repository hands back is not forwarded, so callers learn only
 * whether the update worked.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.google.common.base.Preconditions;

public class UpdateUserFirstNameUseCase extends UseCase<UpdateUserFirstNameUseCase.UpdateUserFirstNameRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = "UpdateUserFirstName";
    private final UserRepository userRepository;

    /**
     * Package-private: only code in this package, such as UpdateUserFirstNameUseCaseFactory, can
     * call it.
     */
    UpdateUserFirstNameUseCase(UserRepository mSource) {
        this.userRepository = mSource;
    }

    @Override
    protected void executeUseCase(UpdateUserFirstNameRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        userRepository.updateFirstName(requestValues.getFirstName(), new UserDataSource.UserCallback() {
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

    public static final class UpdateUserFirstNameRequest implements UseCase.RequestValues {
        private final String firstName;

        public UpdateUserFirstNameRequest(String firstName) {
            this.firstName = Preconditions.checkNotNull(firstName, "firstName cannot be null!");
        }

        public String getFirstName() {
            return firstName;
        }

    }
}
