/*
 * Loads the current user from UserRepository and reports the outcome through the use-case
 * callback. Success wraps the user in a GetUserResponse, and failure calls onError with null. The
 * outcome comes from the repository callback, not from executeUseCase returning.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

public class GetUserUseCase extends UseCase<UseCase.RequestValues, GetUserUseCase.GetUserResponse, UseCase.ErrorValue> {
    private static final String TAG = GetUserUseCase.class.getSimpleName();
    private UserRepository userRepository;

    /**
     * Response value that carries the user object the repository passed to onUserSuccess.
     */
    public static final class GetUserResponse implements UseCase.ResponseValue {
        private MFUser user;

        public GetUserResponse(MFUser user) {
            this.user = user;
        }

        public MFUser getUser() {
            return this.user;
        }
    }

    public GetUserUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase()");
        this.userRepository.getUser(new UserDataSource.UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                MFLogger.d(GetUserUseCase.TAG, "executeUseCase() - onUserSuccess");
                GetUserUseCase.this.getUseCaseCallback().onSuccess(new GetUserResponse(user));
            }

            @Override
            public void onUserError() {
                MFLogger.d(GetUserUseCase.TAG, "executeUseCase() - onUserError");
                // No error detail is passed on; the listener receives a null error value.
                GetUserUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }
}
